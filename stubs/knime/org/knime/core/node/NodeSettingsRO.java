// Stand-in for KNIME's interface of this name (stubs/knime, see README): settings to read.
package org.knime.core.node;

public interface NodeSettingsRO {

    int getInt(String key) throws InvalidSettingsException;

    double getDouble(String key) throws InvalidSettingsException;
}
