// Stand-in for KNIME's class of this name (stubs/knime, see README): what a node computes.
package org.knime.core.node;

import java.io.File;
import java.io.IOException;

import org.knime.core.data.DataTableSpec;

public abstract class NodeModel {

    private final int m_nrInPorts;

    /**
     * This stub ignores nrOutPorts, unlike KNIME, which keeps the output port count and reports it
     * through getNrOutPorts.
     */
    protected NodeModel(final int nrInPorts, final int nrOutPorts) {
        m_nrInPorts = nrInPorts;
    }

    public int getNrInPorts() {
        return m_nrInPorts;
    }

    protected abstract BufferedDataTable[] execute(BufferedDataTable[] inData, ExecutionContext exec)
        throws Exception;

    protected abstract void reset();

    protected abstract DataTableSpec[] configure(DataTableSpec[] inSpecs) throws InvalidSettingsException;

    protected abstract void saveSettingsTo(NodeSettingsWO settings);

    protected abstract void loadValidatedSettingsFrom(NodeSettingsRO settings) throws InvalidSettingsException;

    protected abstract void validateSettings(NodeSettingsRO settings) throws InvalidSettingsException;

    protected abstract void loadInternals(File internDir, ExecutionMonitor exec)
        throws IOException, CanceledExecutionException;

    protected abstract void saveInternals(File internDir, ExecutionMonitor exec)
        throws IOException, CanceledExecutionException;
}
