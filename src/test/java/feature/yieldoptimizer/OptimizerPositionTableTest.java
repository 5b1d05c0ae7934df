package feature.yieldoptimizer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import feature.yieldoptimizer.tables.OptimizerRow;

import jclient.ClientContext;
import jclient.FreshContextExtension;
import portfolio.core.Portfolio;

/**
 * The optimizer tab places the session's positions: a held position goes to the read-only table,
 * and a later fill of it updates that row's yield instead of looking for it in the company table.
 */
@ExtendWith(FreshContextExtension.class)
class OptimizerPositionTableTest {

    @Test
    void aSecondFillOfAHeldPositionKeepsItsOneRow() throws Exception {
        OptimizerTab tab = new OptimizerTab(new OptimizerContent());
        OptimizerPanel panel = tab.getPanel();
        try {
            Portfolio book = ClientContext.getInstance().getPortfolio();
            book.updatePositionSize(7411, 100);
            book.updatePositionSize(7411, 200);

            assertEquals(1, panel.getReadOnlyPanel().getTable().getRowCount());
            assertEquals(0, panel.getCompanyPanel().getTable().getRowCount());
            assertEquals(200, ((OptimizerRow) panel.getReadOnlyPanel().getTable().getRow(0)).getYield());
        } finally {
            panel.shutdown();
        }
    }
}
