// The start (stubs/knime, see README): plays KNIME's part for one node of this plug-in. Not a class
// of KNIME's.
//   no arguments: lists the nodes that plugin.xml registers, with their names
//   <factory class> <node folder> [--dialog] [--view] [input.csv ...]: runs that node
package org.knime.core.node;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataRow;
import org.knime.core.data.DataTableSpec;
import org.knime.core.data.DataType;
import org.knime.core.data.RowKey;
import org.knime.core.data.def.DefaultRow;
import org.knime.core.data.def.DoubleCell;
import org.knime.core.data.def.StringCell;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class NodeLauncher {

    private NodeLauncher() {
    }

    public static void main(final String[] args) {
        try {
            List<String> factories = registeredFactories();
            if (args.length == 0) {
                for (String factory : factories) {
                    System.out.println(factory + "\t" + newFactory(factory).getNodeName());
                }
            } else if (!factories.contains(args[0]) || args.length < 2) {
                throw new IllegalArgumentException("Usage: <factory class that plugin.xml registers> <node folder>"
                    + " [--dialog] [--view] [input.csv ...]");
            } else {
                run(newFactory(args[0]), new File(args[1]), Arrays.asList(args).subList(2, args.length));
            }
        } catch (Exception e) {
            // A failure prints only the exception's message and exits with status 1, whereas KNIME
            // marks the node as failed and keeps running.
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }

    private static List<String> registeredFactories() throws Exception {
        try (InputStream in = NodeLauncher.class.getResourceAsStream("/plugin.xml")) {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                .getElementsByTagName("node");
            List<String> factories = new ArrayList<>();
            for (int i = 0; i < nodes.getLength(); i++) {
                factories.add(((Element)nodes.item(i)).getAttribute("factory-class"));
            }
            return factories;
        }
    }

    @SuppressWarnings("unchecked")
    private static NodeFactory<NodeModel> newFactory(final String className) throws Exception {
        return (NodeFactory<NodeModel>)Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static void run(final NodeFactory<NodeModel> factory, final File folder, final List<String> options)
        throws Exception {
        NodeModel model = factory.createNodeModel();
        File settingsFile = new File(folder, "settings.xml");
        if (settingsFile.exists()) {
            NodeSettings settings = NodeSettings.loadFromXML(new FileInputStream(settingsFile));
            model.validateSettings(settings);
            model.loadValidatedSettingsFrom(settings);
        }
        List<NodeView<NodeModel>> views = new ArrayList<>();
        if (options.contains("--view")) {
            for (int i = 0; i < factory.getNrNodeViews(); i++) {
                views.add(factory.createNodeView(i, model));
                views.get(i).openView(factory.getNodeName());
            }
        }
        if (options.contains("--dialog") && factory.hasDialog()) {
            NodeDialogPane dialog = factory.createNodeDialogPane();
            NodeSettings settings = new NodeSettings("model");
            model.saveSettingsTo(settings);
            dialog.loadSettingsFrom(settings);
            if (JOptionPane.showConfirmDialog(null, dialog.getPanel(), factory.getNodeName(),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
                settings = new NodeSettings("model");
                dialog.saveSettingsTo(settings);
                model.validateSettings(settings);
                model.loadValidatedSettingsFrom(settings);
            }
        }
        List<String> inputs = options.stream().filter(o -> !o.startsWith("--")).toList();
        File internDir = new File(folder, "internal");
        ExecutionContext exec = new ExecutionContext();
        if (inputs.isEmpty()) {
            model.loadInternals(internDir, exec);
        } else {
            if (inputs.size() != model.getNrInPorts()) {
                throw new IllegalArgumentException("The node takes " + model.getNrInPorts() + " input tables");
            }
            BufferedDataTable[] inData = new BufferedDataTable[inputs.size()];
            DataTableSpec[] inSpecs = new DataTableSpec[inputs.size()];
            for (int i = 0; i < inputs.size(); i++) {
                inData[i] = readCsv(new File(inputs.get(i)), exec);
                inSpecs[i] = inData[i].getDataTableSpec();
            }
            model.configure(inSpecs);
            // Unlike KNIME, which holds each output table at an out port for the nodes downstream,
            // the launcher prints the tables to standard output, each headed by RowID and its
            // column names.
            for (BufferedDataTable out : model.execute(inData, exec)) {
                print(out);
            }
            internDir.mkdirs();
            model.saveInternals(internDir, exec);
        }
        for (NodeView<NodeModel> view : views) {
            view.modelChanged();
        }
        NodeSettings settings = new NodeSettings("model");
        model.saveSettingsTo(settings);
        folder.mkdirs();
        settings.saveToXML(new FileOutputStream(settingsFile));
    }

    /** A header of column names, then one line a row; a column all of numbers is a double column. */
    private static BufferedDataTable readCsv(final File file, final ExecutionContext exec) throws Exception {
        List<String> lines = Files.readAllLines(file.toPath());
        String[] names = lines.get(0).split(",", -1);
        List<String[]> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (!line.isBlank()) {
                rows.add(line.split(",", -1));
            }
        }
        DataType[] types = new DataType[names.length];
        for (int c = 0; c < names.length; c++) {
            types[c] = DoubleCell.TYPE;
            for (String[] row : rows) {
                if (!row[c].isEmpty() && !isNumber(row[c])) {
                    types[c] = StringCell.TYPE;
                }
            }
        }
        BufferedDataContainer container = exec.createDataContainer(new DataTableSpec(names, types));
        for (int r = 0; r < rows.size(); r++) {
            DataCell[] cells = new DataCell[names.length];
            for (int c = 0; c < names.length; c++) {
                String field = rows.get(r)[c];
                cells[c] = field.isEmpty() ? DataType.getMissingCell()
                    : types[c] == DoubleCell.TYPE ? new DoubleCell(Double.parseDouble(field)) : new StringCell(field);
            }
            container.addRowToTable(new DefaultRow(new RowKey("Row" + r), cells));
        }
        container.close();
        return container.getTable();
    }

    private static boolean isNumber(final String field) {
        try {
            Double.parseDouble(field);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static void print(final BufferedDataTable table) {
        DataTableSpec spec = table.getDataTableSpec();
        StringBuilder header = new StringBuilder("RowID");
        for (int c = 0; c < spec.getNumColumns(); c++) {
            header.append(',').append(spec.getColumnSpec(c).getName());
        }
        System.out.println(header);
        for (DataRow row : table) {
            StringBuilder line = new StringBuilder(row.getKey().toString());
            for (int c = 0; c < row.getNumCells(); c++) {
                line.append(',').append(row.getCell(c));
            }
            System.out.println(line);
        }
    }
}
