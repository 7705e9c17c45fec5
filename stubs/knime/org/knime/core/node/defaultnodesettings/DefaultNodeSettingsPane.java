// Stand-in for KNIME's class of this name (stubs/knime, see README): a dialog made of components,
// each bound to one setting.
package org.knime.core.node.defaultnodesettings;

import java.util.ArrayList;
import java.util.List;

import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeDialogPane;
import org.knime.core.node.NodeSettingsRO;
import org.knime.core.node.NodeSettingsWO;

public class DefaultNodeSettingsPane extends NodeDialogPane {

    private final List<DialogComponentNumber> m_components = new ArrayList<>();

    /**
     * This stub accepts only DialogComponentNumber, while KNIME's pane takes any DialogComponent.
     */
    public void addDialogComponent(final DialogComponentNumber component) {
        m_components.add(component);
        getPanel().add(component.getComponentPanel());
    }

    @Override
    protected void loadSettingsFrom(final NodeSettingsRO settings) throws InvalidSettingsException {
        for (DialogComponentNumber component : m_components) {
            component.loadSettingsFrom(settings);
        }
    }

    @Override
    protected void saveSettingsTo(final NodeSettingsWO settings) throws InvalidSettingsException {
        for (DialogComponentNumber component : m_components) {
            component.saveSettingsTo(settings);
        }
    }
}
