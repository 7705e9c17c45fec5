/*
 * Wires the DomainIICalculation node into KNIME: it builds the node model, offers one view that
 * shows the model's reliable and unreliable counts, and declares no settings dialog, so the node
 * runs with no user configuration.
 */
package com.belsania.leverage;

import org.knime.core.node.NodeDialogPane;
import org.knime.core.node.NodeFactory;
import org.knime.core.node.NodeView;

/**
 * <code>NodeFactory</code> for the "DomainIICalculation" Node.
 *
 */
public class DomainIICalculationNodeFactory 
        extends NodeFactory<DomainIICalculationNodeModel> {

    /**
     * {@inheritDoc}
     */
    @Override
    public DomainIICalculationNodeModel createNodeModel() {
        return new DomainIICalculationNodeModel();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNrNodeViews() {
        // Kept in step with createNodeView, which ignores viewIndex and builds the same view for
        // any index.
        return 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NodeView<DomainIICalculationNodeModel> createNodeView(final int viewIndex,
            final DomainIICalculationNodeModel nodeModel) {
        return new DomainIICalculationNodeView(nodeModel);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasDialog() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NodeDialogPane createNodeDialogPane() {
        return null;
    }

}
