// Stand-in for KNIME's class of this name (stubs/knime, see README): a node's settings dialog.
package org.knime.core.node;

import javax.swing.JPanel;

public abstract class NodeDialogPane {

    private final JPanel m_panel = new JPanel();

    public JPanel getPanel() {
        return m_panel;
    }

    protected abstract void loadSettingsFrom(NodeSettingsRO settings) throws InvalidSettingsException;

    protected abstract void saveSettingsTo(NodeSettingsWO settings) throws InvalidSettingsException;
}
