package com.belsania.apd;

import org.knime.core.node.NodeView;

/**
 * <code>NodeView</code> for the "DomainCalculation" Node.
 * 
 *
 * This node view derives from {@link NodeView} and shows the reliable and
 * unreliable percentages and the limit computed by the node model.
 *
 */
public class DomainCalculationNodeView extends NodeView<DomainCalculationNodeModel> {

    /**
     * Creates a new view.
     * 
     * @param nodeModel The model
     */
    protected DomainCalculationNodeView(final DomainCalculationNodeModel nodeModel) {
        super(nodeModel);

        // DomainView reads the model fields only when it is constructed, so it is built here and
        // rebuilt in modelChanged.
        setComponent(new DomainView(nodeModel));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void modelChanged() {
        
        // Get the node model from the view
        DomainCalculationNodeModel nodeModel = getNodeModel();
        // modelChanged rebuilds the panel so the shown counts and limit reflect the latest execute
        // or loaded internals.
        assert nodeModel != null;
        
        // transfer the data from the model to the view, creates a new view with the data here
  
        setComponent(new DomainView(nodeModel));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onClose() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onOpen() {
    }

}
