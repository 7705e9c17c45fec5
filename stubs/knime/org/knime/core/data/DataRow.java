// Stand-in for KNIME's interface of this name (stubs/knime, see README): one row of a table.
package org.knime.core.data;

public interface DataRow {

    RowKey getKey();

    int getNumCells();

    DataCell getCell(int index);
}
