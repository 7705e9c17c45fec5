// Stand-in for KNIME's class of this name (stubs/knime, see README): a row holding its cells.
package org.knime.core.data.def;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataRow;
import org.knime.core.data.RowKey;

public class DefaultRow implements DataRow {

    private final RowKey m_key;

    private final DataCell[] m_cells;

    public DefaultRow(final RowKey key, final DataCell... cells) {
        m_key = key;
        m_cells = cells.clone();
    }

    @Override
    public RowKey getKey() {
        return m_key;
    }

    @Override
    public int getNumCells() {
        return m_cells.length;
    }

    @Override
    public DataCell getCell(final int index) {
        return m_cells[index];
    }
}
