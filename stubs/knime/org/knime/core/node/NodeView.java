// Stand-in for KNIME's class of this name (stubs/knime, see README): shows a node model's results.
// No window opens unless the start asks for one.
package org.knime.core.node;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public abstract class NodeView<T extends NodeModel> {

    private final T m_model;

    private Component m_component;

    private JFrame m_frame;

    protected NodeView(final T model) {
        m_model = model;
    }

    protected T getNodeModel() {
        return m_model;
    }

    protected void setComponent(final Component component) {
        m_component = component;
        if (m_frame != null) {
            SwingUtilities.invokeLater(this::showComponent);
        }
    }

    protected abstract void modelChanged();

    protected abstract void onOpen();

    protected abstract void onClose();

    /** Opens the view in a window of its own; closing the window closes the view. */
    void openView(final String title) {
        m_frame = new JFrame(title);
        m_frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        m_frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(final WindowEvent e) {
                onClose();
            }
        });
        showComponent();
        m_frame.setVisible(true);
        onOpen();
    }

    private void showComponent() {
        m_frame.getContentPane().removeAll();
        m_frame.getContentPane().add(m_component);
        m_frame.pack();
    }
}
