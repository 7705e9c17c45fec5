/*
 * Each test builds its inputs with table, which types every column double, names them c0, c1, ...
 * and keys the rows Row0, Row1, .... specs hands those tables' specs to configure, and rows, value
 * and labels read back what execute and a view produced.
 */
package com.belsania;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.knime.core.data.DataCell;
import org.knime.core.data.DataRow;
import org.knime.core.data.DataTableSpec;
import org.knime.core.data.DataType;
import org.knime.core.data.DoubleValue;
import org.knime.core.data.RowKey;
import org.knime.core.data.def.DefaultRow;
import org.knime.core.data.def.DoubleCell;
import org.knime.core.node.BufferedDataContainer;
import org.knime.core.node.BufferedDataTable;
import org.knime.core.node.ExecutionContext;

/** Builds the node tests' input tables and reads their outputs and views. */
public final class Tables {

    private Tables() {
    }

    /** A table of double columns; Double.NaN stands for a missing cell. */
    public static BufferedDataTable table(final double[]... rows) {
        // The width comes from the first row, so a call with no rows fails here, yet each row
        // still gets one cell per value it holds. A lone double[] is one row: table(new
        // double[]{1, 2}) is one row of two columns.
        String[] names = new String[rows[0].length];
        DataType[] types = new DataType[rows[0].length];
        for (int c = 0; c < names.length; c++) {
            names[c] = "c" + c;
            types[c] = DoubleCell.TYPE;
        }
        BufferedDataContainer container = new ExecutionContext().createDataContainer(new DataTableSpec(names, types));
        for (int r = 0; r < rows.length; r++) {
            DataCell[] cells = new DataCell[rows[r].length];
            for (int c = 0; c < cells.length; c++) {
                cells[c] = Double.isNaN(rows[r][c]) ? DataType.getMissingCell() : new DoubleCell(rows[r][c]);
            }
            container.addRowToTable(new DefaultRow(new RowKey("Row" + r), cells));
        }
        // getTable throws IllegalStateException on a container that is not yet closed.
        container.close();
        return container.getTable();
    }

    public static DataTableSpec[] specs(final BufferedDataTable... tables) {
        DataTableSpec[] specs = new DataTableSpec[tables.length];
        for (int i = 0; i < tables.length; i++) {
            specs[i] = tables[i].getDataTableSpec();
        }
        return specs;
    }

    public static List<DataRow> rows(final BufferedDataTable table) {
        List<DataRow> rows = new ArrayList<>();
        table.forEach(rows::add);
        return rows;
    }

    public static double value(final DataRow row, final int column) {
        // A missing or non-double cell is no DoubleValue, and this cast then throws
        // ClassCastException.
        return ((DoubleValue)row.getCell(column)).getDoubleValue();
    }

    public static List<String> labels(final Container view) {
        List<String> labels = new ArrayList<>();
        for (Component component : view.getComponents()) {
            // Only the view's direct children are read, in their order, and each must be a JLabel
            // or the cast throws.
            labels.add(((JLabel)component).getText());
        }
        return labels;
    }
}
