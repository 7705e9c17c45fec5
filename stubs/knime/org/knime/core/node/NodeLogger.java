// Stand-in for KNIME's class of this name (stubs/knime, see README): writes a node's messages to
// standard error.
package org.knime.core.node;

public final class NodeLogger {

    private final String m_name;

    private NodeLogger(final String name) {
        m_name = name;
    }

    public static NodeLogger getLogger(final Class<?> c) {
        return new NodeLogger(c.getSimpleName());
    }

    public void info(final Object message) {
        System.err.println("INFO " + m_name + ": " + message);
    }
}
