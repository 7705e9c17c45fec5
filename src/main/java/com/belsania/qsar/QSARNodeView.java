package com.belsania.qsar;

import org.knime.core.node.NodeView;

/**
 * <code>NodeView</code> for the "QSAR" Node.
 * This is the Characterization Node for QSAR Properties
 * 
 * This node shows the Statistics Panel for the node model.
 * @see NodeView
 * 
 */
public class QSARNodeView extends NodeView<QSARNodeModel> 
{

    /**
     * Creates a new view.
     * 
     * @param nodeModel The model (class: {@link QSARNodeModel})
     */
    protected QSARNodeView(final QSARNodeModel nodeModel) 
    {
        // The panel is built once here from the model's current field values.
        super(nodeModel);
        // set the view panel.
        // The panel must show the result.
        setComponent(new QSARView(nodeModel));
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void modelChanged() 
    {
        // Update list of Statistical Properties
        QSARNodeModel nodeModel = getNodeModel();
        assert nodeModel != null;
        // QSARView reads the model fields only in its constructor, so the panel is rebuilt on
        // every model change to show new results.
        setComponent(new QSARView(nodeModel));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onClose() 
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onOpen() 
    {
    }

}
