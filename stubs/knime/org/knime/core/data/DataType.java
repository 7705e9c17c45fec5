// Stand-in for KNIME's class of this name (stubs/knime, see README): the type of a column, named by
// the class of its cells.
package org.knime.core.data;

public final class DataType {

    private static final DataCell MISSING = new DataCell() {
        @Override
        public boolean isMissing() {
            return true;
        }

        @Override
        public String toString() {
            return "?";
        }
    };

    private final Class<? extends DataCell> m_cellClass;

    private DataType(final Class<? extends DataCell> cellClass) {
        m_cellClass = cellClass;
    }

    public static DataType getType(final Class<? extends DataCell> cellClass) {
        return new DataType(cellClass);
    }

    /** @return whether the cells of this type hold values of the given kind, such as DoubleValue */
    public boolean isCompatible(final Class<?> valueClass) {
        return valueClass.isAssignableFrom(m_cellClass);
    }

    public static DataCell getMissingCell() {
        return MISSING;
    }
}
