package com.belsania.apd;

import org.knime.core.node.defaultnodesettings.DefaultNodeSettingsPane;
import org.knime.core.node.defaultnodesettings.DialogComponentNumber;
import org.knime.core.node.defaultnodesettings.SettingsModelDouble;

/**
 * <code>NodeDialog</code> for the "DomainCalculation" Node.
 * 
 *
 * This node dialog derives from {@link DefaultNodeSettingsPane} which allows
 * creation of a simple dialog with standard components.
 */
public class DomainCalculationNodeDialog extends DefaultNodeSettingsPane {

    /**
     * New pane for configuring the APD coefficient Z.
     */
	protected DomainCalculationNodeDialog() {
        // The dialog and apdCoef share the node model's key and default. The step moves Z by 0.05.
        super();
        // number parameter for the APD coefficient
        addDialogComponent(new DialogComponentNumber(
        		new SettingsModelDouble(DomainCalculationNodeModel.CFGKEY_COUNT,
        				DomainCalculationNodeModel.DEFAULT_COUNT), "APD = d + Z\u03c3: Z = ",  /*step*/ 0.05));
    }
}
