/*
 * Runs the QSAR validation node on three one-column inputs: predicted values, observed values and
 * a training set. It checks the nine statistic rows in their fixed order, the view's overall
 * verdict and the refusal of badly shaped inputs.
 */
package com.belsania.qsar;

import static com.belsania.Tables.labels;
import static com.belsania.Tables.rows;
import static com.belsania.Tables.specs;
import static com.belsania.Tables.table;
import static com.belsania.Tables.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.knime.core.data.DataRow;
import org.knime.core.node.BufferedDataTable;
import org.knime.core.node.ExecutionContext;
import org.knime.core.node.InvalidSettingsException;

class QSARNodeModelTest {

    /**
     * Gives one row per value in a single column, the shape each of the three inputs must have.
     */
    private static BufferedDataTable column(final double... values) {
        double[][] rows = new double[values.length][];
        for (int i = 0; i < values.length; i++) {
            rows[i] = new double[]{values[i]};
        }
        return table(rows);
    }

    private static BufferedDataTable run(final QSARNodeModel model, final BufferedDataTable... in) throws Exception {
        model.configure(specs(in));
        return model.execute(in, new ExecutionContext())[0];
    }

    @Test
    void nineStatisticsInTheirOrder() throws Exception {
        // predicted (1,1,4,3), observed (1,2,3,4), training (1..5): p.o = 27, p.p = 27, o.o = 30;
        // R^2 = 18^2/(27*20); R0^2 = 1 - 3/5; R'0^2 = 1 - 2.7/6.75; Rcvext^2 = 1 - 3/6
        List<DataRow> out = rows(run(new QSARNodeFactory().createNodeModel(),
            column(1, 1, 4, 3), column(1, 2, 3, 4), column(1, 2, 3, 4, 5)));

        String[] keys = {"R^2", "Rcvext^2", "R0^2", "R'0^2", "(R^2-R0^2)/R^2", "(R^2-R'0^2)/R^2",
            "abs(R0^2-R'0^2)", "k", "k'"};
        // Rcvext^2 divides by the observed values' squared deviations from the training mean 3,
        // not from their own mean 2.5: 4 + 1 + 0 + 1 = 6, against the residual sum 0 + 1 + 1 + 1 =
        // 3. Then k = p.o/p.p = 27/27 = 1 and k' = p.o/o.o = 27/30 = 0.9.
        double[] values = {0.6, 0.5, 0.4, 0.6, 1.0 / 3, 0, 0.2, 1, 0.9};
        assertEquals(9, out.size());
        for (int i = 0; i < 9; i++) {
            assertEquals(keys[i], out.get(i).getKey().toString());
            assertEquals(values[i], value(out.get(i), 0), 1e-12, keys[i]);
        }
    }

    @Test
    void viewShowsModelPredictiveOnlyWhenAllSevenCriteriaPass() throws Exception {
        QSARNodeModel exact = new QSARNodeFactory().createNodeModel();
        // Predictions equal to the observations must give the verdict Model Predictive.
        run(exact, column(1, 2, 3, 4), column(1, 2, 3, 4), column(1, 2, 3, 4, 5));
        assertTrue(labels(new QSARView(exact)).contains("Model Predictive"));

        QSARNodeModel failing = new QSARNodeFactory().createNodeModel();
        run(failing, column(1, 1, 4, 3), column(1, 2, 3, 4), column(1, 2, 3, 4, 5));
        List<String> labels = labels(new QSARView(failing));
        assertFalse(labels.contains("Model Predictive"));
        int abs = labels.indexOf("abs(R0^2-R'0^2) < 0.3");
        // The labels run as criterion, verdict, value. Here this criterion passes with 0.2 < 0.3
        // even though the model as a whole is not predictive.
        assertEquals(List.of("PASS", "abs(R0^2-R'0^2) = 0.2"), labels.subList(abs + 1, abs + 3));
    }

    @Test
    void refusesWideInputsAndUnequalTestLengths() {
        QSARNodeModel model = new QSARNodeFactory().createNodeModel();
        BufferedDataTable wide = table(new double[]{1, 2});
        // Two-column inputs are refused in configure.
        assertThrows(InvalidSettingsException.class, () -> model.configure(specs(wide, wide, wide)));
        // The first two inputs have lengths 2 and 3. Their widths are valid, so configure passes
        // and this message comes from execute.
        Exception e = assertThrows(Exception.class, () -> run(model, column(1, 2), column(1, 2, 3), column(1)));
        assertEquals("Invalid input: Port 1 and 2 should have equal vector length", e.getMessage());
    }
}
