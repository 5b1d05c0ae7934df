/*
 * Builds a table page named with the default-tickers tag's text and holding two contracts,
 * registers it with the page manager, and gives a TickerSelectionListener three ticker sets. The
 * empty invokeAndWait afterwards lets queued event-thread work finish before the page is checked.
 * The page is closed in the finally block.
 */
package trader.tab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Contract;
import jclient.TablePage;
import jclient.Row;

import jtable.basic.TableColumnList;

import scanner.defaulttickers.TickerSet;

import trader.common.tag.DefaultLocationTag;

/** A change of the default tickers reaches the default tickers page: tickers that left go, new and required ones come in. */
class TickerSelectionListenerTest {

    @Test
    void defaultTickersPageFollowsTheChange() throws Exception {
        ClientContext client = ClientContext.getInstance();
        TablePage page = new TablePage(new TableColumnList());
        page.setName(DefaultLocationTag.DEFAULT_TICKERS_PAGE.getText());
        Contract gone = new Contract(910001, "TSLGONE", "SMART", "USD", "STK", null);
        Contract kept = new Contract(910002, "TSLKEPT", "SMART", "USD", "STK", null);
        Contract added = new Contract(910003, "TSLNEW", "SMART", "USD", "STK", null);
        Contract required = new Contract(910004, "TSLREQ", "SMART", "USD", "STK", null);
        // The page starts with the ticker that will leave and the one that stays.
        page.insertRow(-1, new Row(gone));
        page.insertRow(-1, new Row(kept));
        client.getPageManager().register(page);
        try {
            // The three sets are, as the assertions read them, the tickers before (gone, kept),
            // the tickers after (kept, added) and the required tickers (required).
            new TickerSelectionListener(new TabManager(client)).onTickersChanged(new TickerSet(gone, kept),
                    new TickerSet(kept, added), new TickerSet(required));
            // Posting an empty task and waiting for it runs anything already queued with
            // invokeLater first, because the event queue runs tasks in order.
            SwingUtilities.invokeAndWait(() -> { });
            assertFalse(page.contains(gone));
            assertTrue(page.contains(kept));
            assertTrue(page.contains(added));
            assertTrue(page.contains(required));
            // Two starting rows, minus gone, plus added, plus required, gives 3. Kept must not be
            // added a second time.
            assertEquals(3, page.getRowCount());
        } finally {
            page.close();
        }
    }
}
