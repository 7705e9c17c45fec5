// Stand-in for KNIME's interface of this name (stubs/knime, see README): a cell holding a double.
package org.knime.core.data;

public interface DoubleValue {

    double getDoubleValue();
}
