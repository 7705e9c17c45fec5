/*
 * Runs the APD domain node against four training points on the x-axis (0, 1, 2 and 4) and checks
 * each output row's domain value, threshold and prediction, then the view. The six pairwise
 * distances 1, 2, 4, 1, 3, 2 have a mean of 13/6. The four below that mean average d = 1.5 with
 * sigma 0.5, so the threshold is 1.5 + Z*0.5.
 */
package com.belsania.apd;

import static com.belsania.Tables.labels;
import static com.belsania.Tables.rows;
import static com.belsania.Tables.specs;
import static com.belsania.Tables.table;
import static com.belsania.Tables.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.knime.core.data.DataRow;
import org.knime.core.node.BufferedDataTable;
import org.knime.core.node.ExecutionContext;
import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeSettings;

class DomainCalculationNodeModelTest {

    private final BufferedDataTable train = table(new double[][]{{0, 0}, {1, 0}, {2, 0}, {4, 0}});

    private BufferedDataTable run(final DomainCalculationNodeModel model, final BufferedDataTable test)
        throws Exception {
        // run calls configure with both specs before execute, and keeps only the first output
        // table.
        model.configure(specs(train, test));
        return model.execute(new BufferedDataTable[]{train, test}, new ExecutionContext())[0];
    }

    private static void assertRow(final DataRow row, final double domain, final double apd, final String prediction) {
        assertEquals(domain, value(row, 0), 1e-12);
        assertEquals(apd, value(row, 1), 1e-12);
        assertEquals(prediction, row.getCell(2).toString());
    }

    @Test
    void exampleGivesNearestDistanceApdAndPredictionAndItsView() throws Exception {
        DomainCalculationNodeModel model = new DomainCalculationNodeFactory().createNodeModel();
        List<DataRow> out = rows(run(model, table(new double[][]{{0.5, 0}, {5.5, 0}, {7, 0}})));

        assertEquals(3, out.size());
        // The expected domain values are the distances to the nearest training point: 0.5 from 0
        // or 1, 1.5 from 4 and 3 from 4. The default threshold of 1.75 means Z = 0.5, and only 3
        // lies above it.
        assertRow(out.get(0), 0.5, 1.75, "reliable");
        assertRow(out.get(1), 1.5, 1.75, "reliable");
        assertRow(out.get(2), 3, 1.75, "unreliable");
        assertEquals(List.of("Reliable percentage equals 66.7%  (2 out of 3)",
            "Unreliable percentage equals 33.3%  (1 out of 3)", "The limit is 1.75"), labels(new DomainView(model)));
    }

    @Test
    void zFromTheSettingsMovesTheThresholdAndADistanceOnItIsUnreliable() throws Exception {
        DomainCalculationNodeModel model = new DomainCalculationNodeFactory().createNodeModel();
        NodeSettings settings = new NodeSettings("model");
        // With 1 under Count, the threshold becomes 1.5 + 1*0.5 = 2.
        settings.addDouble("Count", 1);
        model.validateSettings(settings);
        model.loadValidatedSettingsFrom(settings);

        List<DataRow> out = rows(run(model, table(new double[][]{{5.5, 0}, {6, 0}})));

        assertRow(out.get(0), 1.5, 2, "reliable");
        // Point 6 lies exactly 2 from 4, on the threshold, and is expected to be unreliable, so a
        // reliable row needs a distance below the threshold.
        assertRow(out.get(1), 2, 2, "unreliable");
        // Settings without the Count key must be refused.
        assertThrows(InvalidSettingsException.class, () -> model.validateSettings(new NodeSettings("model")));
    }

    @Test
    void savedInternalsShowTheSameView(@TempDir final File internDir) throws Exception {
        DomainCalculationNodeModel model = new DomainCalculationNodeFactory().createNodeModel();
        run(model, table(new double[][]{{0.5, 0}, {7, 0}}));
        model.saveInternals(internDir, new ExecutionContext());

        DomainCalculationNodeModel reopened = new DomainCalculationNodeFactory().createNodeModel();
        reopened.loadInternals(internDir, new ExecutionContext());

        // The reopened model never executed, so its view can come only from the loaded internals,
        // and it must match the executed model's three labels.
        assertEquals(labels(new DomainView(model)), labels(new DomainView(reopened)));
        assertEquals(3, labels(new DomainView(reopened)).size());
    }

    @Test
    void refusesUnequalWidthsAndMissingCells() {
        DomainCalculationNodeModel model = new DomainCalculationNodeFactory().createNodeModel();
        // A one-column test table against the two-column training table is refused in configure,
        // before any execution.
        assertThrows(InvalidSettingsException.class, () -> model.configure(specs(train, table(new double[]{1}))));
        // The NaN becomes a missing cell. The widths match, so configure passes and this message
        // comes from execute.
        Exception e = assertThrows(Exception.class, () -> run(model, table(new double[]{1, Double.NaN})));
        assertEquals("Missing cell values", e.getMessage());
    }
}
