/*
 * Wires the DomainCalculation node together: it supplies a new DomainCalculationNodeModel, one
 * view built on that model, and the dialog that sets the APD coefficient Z.
 */
package com.belsania.apd;

import org.knime.core.node.NodeDialogPane;
import org.knime.core.node.NodeFactory;
import org.knime.core.node.NodeView;

/**
 * <code>NodeFactory</code> for the "DomainCalculation" Node.
 */
public class DomainCalculationNodeFactory 
        extends NodeFactory<DomainCalculationNodeModel> {

    @Override
    public DomainCalculationNodeModel createNodeModel() {
        return new DomainCalculationNodeModel();
    }

    @Override
    public int getNrNodeViews() {
        // Only one view exists, so createNodeView ignores viewIndex and always builds a
        // DomainCalculationNodeView.
        return 1;
    }

    @Override
    public NodeView<DomainCalculationNodeModel> createNodeView(final int viewIndex,
            final DomainCalculationNodeModel nodeModel) {
        return new DomainCalculationNodeView(nodeModel);
    }

    @Override
    public boolean hasDialog() {
        return true;
    }

    @Override
    public NodeDialogPane createNodeDialogPane() {
        return new DomainCalculationNodeDialog();
    }

}
