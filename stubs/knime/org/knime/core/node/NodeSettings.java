// Stand-in for KNIME's class of this name (stubs/knime, see README): typed settings under string
// keys, written to and read from an XML file.
package org.knime.core.node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Entries in this stub hold only int and double values, while KNIME's settings also hold strings,
 * booleans, arrays and nested configs.
 */
public class NodeSettings implements NodeSettingsRO, NodeSettingsWO {

    private final String m_key;

    private final Map<String, Object> m_entries = new LinkedHashMap<>();

    public NodeSettings(final String key) {
        m_key = key;
    }

    @Override
    public void addInt(final String key, final int value) {
        m_entries.put(key, value);
    }

    @Override
    public void addDouble(final String key, final double value) {
        m_entries.put(key, value);
    }

    @Override
    public int getInt(final String key) throws InvalidSettingsException {
        return get(key, Integer.class);
    }

    @Override
    public double getDouble(final String key) throws InvalidSettingsException {
        return get(key, Double.class);
    }

    private <V> V get(final String key, final Class<V> type) throws InvalidSettingsException {
        Object value = m_entries.get(key);
        if (!type.isInstance(value)) {
            throw new InvalidSettingsException(
                "No " + type.getSimpleName() + " setting for key \"" + key + "\" in \"" + m_key + "\"");
        }
        return type.cast(value);
    }

    /** Writes the settings as XML and closes the stream. */
    public void saveToXML(final OutputStream out) throws IOException {
        try (out) {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            // This stub writes its own "settings" and "entry" elements, not KNIME's config XML
            // format, so its files and KNIME's can't be read by each other.
            Element root = doc.createElement("settings");
            root.setAttribute("key", m_key);
            doc.appendChild(root);
            for (Map.Entry<String, Object> e : m_entries.entrySet()) {
                Element entry = doc.createElement("entry");
                entry.setAttribute("key", e.getKey());
                entry.setAttribute("type", e.getValue() instanceof Integer ? "int" : "double");
                entry.setAttribute("value", e.getValue().toString());
                root.appendChild(entry);
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(doc), new StreamResult(out));
        } catch (ParserConfigurationException | TransformerException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** Reads settings written by {@link #saveToXML(OutputStream)} and closes the stream. */
    public static NodeSettings loadFromXML(final InputStream in) throws IOException {
        try (in) {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            NodeSettings settings = new NodeSettings(root.getAttribute("key"));
            NodeList entries = root.getElementsByTagName("entry");
            for (int i = 0; i < entries.getLength(); i++) {
                Element entry = (Element)entries.item(i);
                String value = entry.getAttribute("value");
                settings.m_entries.put(entry.getAttribute("key"),
                    "int".equals(entry.getAttribute("type")) ? (Object)Integer.valueOf(value) : Double.valueOf(value));
            }
            return settings;
        } catch (ParserConfigurationException | SAXException | IllegalArgumentException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
