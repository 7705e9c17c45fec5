/*
 * Runs the leverage domain node on three two-column training rows and checks each test row's
 * leverage, the shared limit and the prediction, plus the view. It also checks that a
 * rank-deficient training matrix fails the run.
 */
package com.belsania.leverage;

import static com.belsania.Tables.labels;
import static com.belsania.Tables.rows;
import static com.belsania.Tables.specs;
import static com.belsania.Tables.table;
import static com.belsania.Tables.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.apache.commons.math3.linear.SingularMatrixException;
import org.junit.jupiter.api.Test;
import org.knime.core.data.DataRow;
import org.knime.core.node.BufferedDataTable;
import org.knime.core.node.ExecutionContext;

class DomainIICalculationNodeModelTest {

    private static List<DataRow> run(final DomainIICalculationNodeModel model, final BufferedDataTable train,
        final BufferedDataTable test) throws Exception {
        model.configure(specs(train, test));
        return rows(model.execute(new BufferedDataTable[]{train, test}, new ExecutionContext())[0]);
    }

    @Test
    void exampleGivesLeverageLimitAndPredictionAndItsView() throws Exception {
        DomainIICalculationNodeModel model = new DomainIICalculationNodeFactory().createNodeModel();
        List<DataRow> out =
            run(model, table(new double[][]{{1, 0}, {0, 1}, {1, 1}}), table(new double[][]{{1, 0}, {2, 0}, {3, 3}}));

        // A^T A = [[2,1],[1,2]] has the inverse [[2,-1],[-1,2]]/3. So (1,0) gives 2/3, (2,0) gives
        // 8/3 and (3,3) gives 9*2/3 = 6. The limit is 3*(2+1)/3 = 3, and only 6 exceeds it.
        double[] leverages = {2.0 / 3, 8.0 / 3, 6};
        String[] predictions = {"reliable", "reliable", "unreliable"};
        assertEquals(3, out.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(leverages[i], value(out.get(i), 0), 1e-12);
            assertEquals(3, value(out.get(i), 1), 1e-12);
            assertEquals(predictions[i], out.get(i).getCell(2).toString());
        }
        assertEquals(List.of("Reliable percentage equals 66.7%  (2 out of 3)",
            "Unreliable percentage equals 33.3%  (1 out of 3)", "The limit is 3.0"), labels(new DomainView(model)));
    }

    @Test
    void singularTrainingMatrixFailsTheExecution() {
        // Every training row is a multiple of (1,2), so A^T A is singular. The exact library
        // exception type is expected, so execute must let it through unwrapped.
        assertThrows(SingularMatrixException.class,
            () -> run(new DomainIICalculationNodeFactory().createNodeModel(), table(new double[][]{{1, 2}, {2, 4}, {3, 6}}), table(new double[]{1, 1})));
    }
}
