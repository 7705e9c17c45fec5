// Stand-in for KNIME's class of this name (stubs/knime, see README): the progress of an execution.
// Nothing here cancels an execution or shows progress, so both calls return at once.
package org.knime.core.node;

public class ExecutionMonitor {

    public void checkCanceled() throws CanceledExecutionException {
    }

    public void setProgress(final double fraction, final String message) {
    }
}
