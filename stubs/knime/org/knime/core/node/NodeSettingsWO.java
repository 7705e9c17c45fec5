// Stand-in for KNIME's interface of this name (stubs/knime, see README): settings to write.
package org.knime.core.node;

public interface NodeSettingsWO {

    void addInt(String key, int value);

    void addDouble(String key, double value);
}
