// Stand-in for KNIME's class of this name (stubs/knime, see README): an execution that was canceled.
package org.knime.core.node;

@SuppressWarnings("serial")
public class CanceledExecutionException extends Exception {
}
