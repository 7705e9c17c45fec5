package com.belsania.leverage;

import org.knime.core.node.NodeView;

/**
 * <code>NodeView</code> for the "DomainIICalculation" Node.
 *
 */
public class DomainIICalculationNodeView extends NodeView<DomainIICalculationNodeModel> {

    /**
     * Creates a new view.
     * 
     * @param nodeModel The model (class: <code>DomainIICalculationNodeModel</code>)
     */
    protected DomainIICalculationNodeView(final DomainIICalculationNodeModel nodeModel) {
        super(nodeModel);
        // The component is replaced rather than updated, so DomainView always shows the counters
        // as they were when it was built.
        setComponent(new DomainView(nodeModel));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void modelChanged() {

        // rebuild the view from the current model values
        DomainIICalculationNodeModel nodeModel = getNodeModel();
        assert nodeModel != null;
        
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
