package com.belsania.qsar;

import org.knime.core.node.defaultnodesettings.DefaultNodeSettingsPane;

/**
 * <code>NodeDialog</code> for the "QSAR" Node.
 *
 */
public class QSARNodeDialog extends DefaultNodeSettingsPane {

    /**
     * New dialog pane for configuring the node.
     */
    protected QSARNodeDialog() {
        // A default pane with no components, since the node defines no settings.
        super();        
    }

}
