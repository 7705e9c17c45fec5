// Stand-in for KNIME's class of this name (stubs/knime, see README): a label and a number spinner
// bound to a double setting.
package org.knime.core.node.defaultnodesettings;

import java.text.ParseException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeSettingsRO;
import org.knime.core.node.NodeSettingsWO;

public class DialogComponentNumber {

    private final SettingsModelDouble m_model;

    private final JPanel m_panel = new JPanel();

    private final JSpinner m_spinner;

    /**
     * This stub takes only a SettingsModelDouble and gives the spinner no minimum or maximum,
     * unlike KNIME, which accepts any SettingsModelNumber and takes bounds from a bounded model.
     */
    public DialogComponentNumber(final SettingsModelDouble model, final String label, final double step) {
        m_model = model;
        m_spinner = new JSpinner(new SpinnerNumberModel(Double.valueOf(model.getDoubleValue()), null, null, step));
        ((JSpinner.DefaultEditor)m_spinner.getEditor()).getTextField().setColumns(5);
        m_panel.add(new JLabel(label));
        m_panel.add(m_spinner);
    }

    JPanel getComponentPanel() {
        return m_panel;
    }

    void loadSettingsFrom(final NodeSettingsRO settings) throws InvalidSettingsException {
        m_model.loadSettingsFrom(settings);
        m_spinner.setValue(m_model.getDoubleValue());
    }

    void saveSettingsTo(final NodeSettingsWO settings) throws InvalidSettingsException {
        try {
            m_spinner.commitEdit();
        } catch (ParseException e) {
            throw new InvalidSettingsException("Not a number: " + e.getMessage());
        }
        m_model.setDoubleValue(((Number)m_spinner.getValue()).doubleValue());
        m_model.saveSettingsTo(settings);
    }
}
