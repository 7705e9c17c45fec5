// Stand-in for KNIME's class of this name (stubs/knime, see README): settings or inputs a node refuses.
package org.knime.core.node;

@SuppressWarnings("serial")
public class InvalidSettingsException extends Exception {

    public InvalidSettingsException(final String message) {
        super(message);
    }
}
