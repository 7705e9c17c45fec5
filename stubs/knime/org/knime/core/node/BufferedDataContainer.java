// Stand-in for KNIME's class of this name (stubs/knime, see README): collects rows into a table.
package org.knime.core.node;

import java.util.ArrayList;
import java.util.List;

import org.knime.core.data.DataRow;
import org.knime.core.data.DataTableSpec;

public class BufferedDataContainer {

    private final DataTableSpec m_spec;

    private final List<DataRow> m_rows = new ArrayList<>();

    private BufferedDataTable m_table;

    BufferedDataContainer(final DataTableSpec spec) {
        m_spec = spec;
    }

    /**
     * Adds any row unchecked, while KNIME rejects duplicate row keys and wrong cell counts.
     */
    public void addRowToTable(final DataRow row) {
        m_rows.add(row);
    }

    public void close() {
        m_table = new BufferedDataTable(m_spec, m_rows);
    }

    public BufferedDataTable getTable() {
        if (m_table == null) {
            throw new IllegalStateException("The container is not closed");
        }
        return m_table;
    }
}
