// Stand-in for KNIME's class of this name (stubs/knime, see README): a cell holding a string.
package org.knime.core.data.def;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataType;

public final class StringCell extends DataCell {

    public static final DataType TYPE = DataType.getType(StringCell.class);

    private final String m_value;

    public StringCell(final String value) {
        m_value = value;
    }

    @Override
    public String toString() {
        return m_value;
    }
}
