// Stand-in for KNIME's class of this name (stubs/knime, see README): a column's name and type.
package org.knime.core.data;

public final class DataColumnSpec {

    private final String m_name;

    private final DataType m_type;

    DataColumnSpec(final String name, final DataType type) {
        m_name = name;
        m_type = type;
    }

    public String getName() {
        return m_name;
    }

    public DataType getType() {
        return m_type;
    }
}
