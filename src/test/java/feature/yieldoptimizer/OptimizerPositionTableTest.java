package feature.yieldoptimizer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import feature.yieldoptimizer.tables.OptimizerRow;

import jclient.ClientContext;
import jclient.Contract;
import jclient.FreshContextExtension;
import jclient.Instrument2;
import portfolio.core.Portfolio;

/**
 * The optimizer tab places the session's positions: a held position goes to the read-only table,
 * and a later fill of it updates that row's yield instead of looking for it in the company table;
 * a held combo gets its row as well.
 */
@ExtendWith(FreshContextExtension.class)
class OptimizerPositionTableTest {

    @Test
    void aSecondFillOfAHeldPositionKeepsItsOneRow() throws Exception {
        // This is a one-element array so the event-thread lambda can assign the panel.
        OptimizerPanel[] panel = new OptimizerPanel[1];
        // built and fed on the event thread, as the program opens the tab and reads the account's positions
        SwingUtilities.invokeAndWait(() -> panel[0] = new OptimizerTab(new OptimizerContent()).getPanel());
        try {
            Portfolio book = ClientContext.getInstance().getPortfolio();
            SwingUtilities.invokeAndWait(() -> {
                // Both fills run in one event-thread task. The second must update the existing
                // row, not add one, so its yield is 200, the last size, not 300.
                book.updatePositionSize(7411, 100);
                book.updatePositionSize(7411, 200);
            });

            assertEquals(1, panel[0].getReadOnlyPanel().getTable().getRowCount());
            // The held position is never placed in the company table.
            assertEquals(0, panel[0].getCompanyPanel().getTable().getRowCount());
            assertEquals(200, ((OptimizerRow) panel[0].getReadOnlyPanel().getTable().getRow(0)).getYield());

            // a held combo, whose leg is a plain contract with no main component, gets its row too
            Contract spread = new Contract(7412, "SPRD", "SMART", "USD", "BAG", null);
            scanner.LegList legs = new scanner.LegList("");
            legs.add(new jalrorio.ComboLeg(7413, 1, null, "JAN"));
            spread.setLegs(legs);
            Instrument2.canonical(spread);
            SwingUtilities.invokeAndWait(() -> book.updatePositionSize(7412, 3));
            // There are two rows: the one for 7411 and the spread's.
            assertEquals(2, panel[0].getReadOnlyPanel().getTable().getRowCount());
        } finally {
            // This runs on the event thread and in finally, so the panel is shut down even when an
            // assertion fails.
            SwingUtilities.invokeAndWait(() -> panel[0].shutdown());
        }
    }
}
