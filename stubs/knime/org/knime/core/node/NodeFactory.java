// Stand-in for KNIME's class of this name (stubs/knime, see README): creates a node's model, views
// and dialog, and names the node after the description XML file beside the factory class.
package org.knime.core.node;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public abstract class NodeFactory<T extends NodeModel> {

    public abstract T createNodeModel();

    public abstract int getNrNodeViews();

    public abstract NodeView<T> createNodeView(int viewIndex, T nodeModel);

    public abstract boolean hasDialog();

    public abstract NodeDialogPane createNodeDialogPane();

    /** @return the name in the node's description, the file &lt;factory class name&gt;.xml */
    public String getNodeName() {
        String file = getClass().getSimpleName() + ".xml";
        try (InputStream in = getClass().getResourceAsStream(file)) {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                .getElementsByTagName("name").item(0).getTextContent().trim();
        } catch (Exception e) {
            throw new IllegalStateException("No node description " + file + " for " + getClass().getName(), e);
        }
    }
}
