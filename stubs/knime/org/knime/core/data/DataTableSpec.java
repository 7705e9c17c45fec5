// Stand-in for KNIME's class of this name (stubs/knime, see README): the columns of a table.
package org.knime.core.data;

public final class DataTableSpec {

    private final DataColumnSpec[] m_columns;

    public DataTableSpec(final DataColumnSpec... columns) {
        m_columns = columns.clone();
    }

    public DataTableSpec(final String[] names, final DataType[] types) {
        m_columns = new DataColumnSpec[names.length];
        for (int i = 0; i < names.length; i++) {
            m_columns[i] = new DataColumnSpec(names[i], types[i]);
        }
    }

    public int getNumColumns() {
        return m_columns.length;
    }

    public DataColumnSpec getColumnSpec(final int index) {
        return m_columns[index];
    }
}
