/*
 * Registers the QSAR node with KNIME, creating its model and one view. hasDialog reports false,
 * while createNodeDialogPane returns a QSARNodeDialog, a DefaultNodeSettingsPane to which nothing
 * is added.
 */
package com.belsania.qsar;

import org.knime.core.node.NodeDialogPane;
import org.knime.core.node.NodeFactory;
import org.knime.core.node.NodeView;

/**
 * <code>NodeFactory</code> for the "QSAR" Node.
 *
 */
public class QSARNodeFactory 
        extends NodeFactory<QSARNodeModel> {

    /**
     * {@inheritDoc}
     */
    @Override
    public QSARNodeModel createNodeModel() {
        return new QSARNodeModel();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNrNodeViews() {
        return 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NodeView<QSARNodeModel> createNodeView(final int viewIndex,
            final QSARNodeModel nodeModel) {
        // viewIndex is ignored; the same view type is built for any index.
        return new QSARNodeView(nodeModel);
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
        return new QSARNodeDialog();
    }

}
