// Stand-in for KNIME's class of this name (stubs/knime, see README): one value of a table.
package org.knime.core.data;

public abstract class DataCell {

    /** @return true only for the missing cell that {@link DataType#getMissingCell()} gives */
    public boolean isMissing() {
        return false;
    }
}
