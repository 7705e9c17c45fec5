// Stand-in for KNIME's class of this name (stubs/knime, see README): the id of a row.
package org.knime.core.data;

public final class RowKey {

    private final String m_id;

    public RowKey(final String id) {
        m_id = id;
    }

    @Override
    public String toString() {
        return m_id;
    }
}
