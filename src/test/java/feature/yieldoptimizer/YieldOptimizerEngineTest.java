/*
 * Checks the yield optimizer against the session portfolio and its Swing panel. The first test
 * seeds positions in the context's portfolio and calls the engine's static lookups. The other two
 * tests build a panel through an OptimizerTab on the event thread and feed a position through the
 * IB portfolio's onPosition. They read the tables back through their columns' header text and
 * values, and shut the panel down so its engine stops listening.
 */
package feature.yieldoptimizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import feature.yieldoptimizer.tables.MaximizerTable;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.FreshContextExtension;
import jclient.Row;
import jclient.TablePage;
import jalrotor.PortfolioType;
import jalrotor.portfolio.PortfolioRow;
import jcolumn.Column;
import portfolio.core.Portfolio;

/**
 * The optimizer's yields come from the session portfolio: a contract's own size plus its legs'
 * sizes weighted by their ratios; no position at all is "no size".
 */
@ExtendWith(FreshContextExtension.class)
class YieldOptimizerEngineTest {

    @Test
    void theWeightedYieldSumsTheSessionPortfoliosPositions() {
        // Sizes are 40 for 7301 and 20 for 7302; 7309 is left unset for the no-position cases.
        Portfolio book = ClientContext.getInstance().getPortfolio();
        book.updatePositionSize(7301, 40);
        book.updatePositionSize(7302, 20);
        Contract bond = new Contract(7301, "T", "SMART", "USD", "BOND", null);
        // Legs and ratios are passed as parallel raw lists of one entry each.
        ArrayList legIds = new ArrayList();
        legIds.add(Integer.valueOf(7302));
        ArrayList ratios = new ArrayList();
        ratios.add(Double.valueOf(0.5));

        assertEquals(40, YieldOptimizerEngine.getYieldOrMax(7301));
        // The bond's own size of 40 plus leg 7302's 20 times its ratio of 0.5 gives 40 + 10 = 50.
        assertEquals(50, YieldOptimizerEngine.sumWeightedYield(bond, legIds, ratios));
        // With no position, getYieldOrMax gives Integer.MAX_VALUE while getYieldOrZero gives 0.
        assertEquals(Integer.MAX_VALUE, YieldOptimizerEngine.getYieldOrMax(7309));
        assertEquals(0, YieldOptimizerEngine.getYieldOrZero(7309));
    }

    /** The tables show the optimizer's fields, and a click on a loan shares row buys its contract, logged in its activity. */
    @Test
    void theTablesShowTheOptimizerFieldsAndALoanSharesRowClickTrades() throws Exception {
        OptimizerPanel[] panel = new OptimizerPanel[1];
        // A one-element array hands the panel built on the event thread back to the test thread.
        SwingUtilities.invokeAndWait(() -> panel[0] = new OptimizerTab(new OptimizerContent()).getPanel());
        try {
            Contract ibm = new Contract(7321, "IBM", "SMART", "USD", "STK", null);
            // the server's word on a position in a contract the session has not seen before
            SwingUtilities.invokeAndWait(() -> PortfolioType.IB.portfolio().onPosition(
                    new PortfolioRow("U1", new Contract(7322, "KO", "SMART", "USD", "STK", null), 300)));
            TablePage positions = panel[0].getReadOnlyPanel().getTable();
            assertEquals("[Symbol, Position, Rank, Yield]", headers(positions));
            // Rank is 0, and a yield of 300 equals KO's own size of 300 because the contract has
            // no legs.
            assertEquals("[KO, 300, 0, 300]", values(positions, 0).toString());
            assertEquals("[Symbol, Position, Rank, Yield]", headers(panel[0].getCompanyPanel().getTable()));

            MaximizerTable loanShares = panel[0].getScannerPanel().getTable();
            TablePage shares = (TablePage) panel[0].getScannerPanel().getContractBook();
            // Adds the row, tells the table, selects the first row and dispatches a single left
            // click at (5, 5), all on the event thread.
            SwingUtilities.invokeAndWait(() -> {
                shares.insertRow(-1, new Row(ibm));
                shares.fireTableDataChanged();
                loanShares.setRowSelectionInterval(0, 0);
                loanShares.dispatchEvent(new MouseEvent(loanShares, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            });
            // An empty invokeAndWait waits until events queued by the click have run before the
            // asserts.
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals("[Symbol, Position, Ask, Rank]", headers(shares));
            // Position is 0 because the session holds no IBM position.
            assertEquals("[IBM, 0]", values(shares, 0).subList(0, 2).toString());
            Cell[] orders = ClientContext.getInstance().getOrderMonitor().getOrdersFor(ibm.getKey());
            assertEquals(1, orders.length);
            // Side '1' is the FIX code for a buy, which matches the BUY shown in the log.
            assertEquals('1', orders[0].getSide());
            // the optimizer's own activity log shows the buy it placed
            javax.swing.JTable log = OptimizerPanel.activityOf(panel[0]).getLogTable();
            assertEquals(1, log.getRowCount());
            assertEquals("BUY", log.getValueAt(0, 1));
        } finally {
            // Shutting down in finally stops the panel's engine even when an assert fails.
            SwingUtilities.invokeAndWait(() -> panel[0].shutdown());
        }
    }

    /** A shut-down panel's engine hears no more positions and schedules no refresh of its tables. */
    @Test
    void aShutDownPanelsEngineStopsPlacingPositions() throws Exception {
        OptimizerPanel[] panel = new OptimizerPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            // Built and shut down in one event-thread task, so no position can reach the panel
            // before shutdown.
            panel[0] = new OptimizerTab(new OptimizerContent()).getPanel();
            panel[0].shutdown();
        });
        SwingUtilities.invokeAndWait(() -> PortfolioType.IB.portfolio().onPosition(
                new PortfolioRow("U1", new Contract(7331, "KO", "SMART", "USD", "STK", null), 300)));
        // A position arriving after shutdown leaves the table empty.
        assertEquals(0, panel[0].getReadOnlyPanel().getTable().getRowCount());
        assertFalse(panel[0].getOptionsListener().getTimer().isRunning());
    }

    /**
     * Joins each column's header text, in column order, into a list's string form such as [Symbol,
     * Position, Rank, Yield].
     */
    private static String headers(TablePage table) {
        List<String> headers = new ArrayList<>();
        for (Object column : table.getColumns())
            headers.add(((Column) column).getHeaderText());
        return headers.toString();
    }

    /**
     * Reads each column's value for the given row, in column order.
     */
    private static List<Object> values(TablePage table, int row) {
        List<Object> values = new ArrayList<>();
        for (Object column : table.getColumns())
            values.add(((Column) column).getValue(table.getRow(row)));
        return values;
    }
}
