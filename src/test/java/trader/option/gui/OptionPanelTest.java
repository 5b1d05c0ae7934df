/*
 * Logs on to a server session, builds an option trader frame for MSFT on the event thread, and
 * waits for its quote table to fill. It then checks that the enclosing OptionPanel reports the
 * frame's page as its tab, and that the selection helper reads the server's MSFT contract id from
 * the selected first row. Swing work runs through invokeAndWait, with one-element arrays carrying
 * values out of the lambdas, and the logon is closed in finally even when an assertion fails.
 */
package trader.option.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.ServerLogon;
import pelbetec.selection.SelectionHelper;
import stubserver.StubServer;
import trader.option.OptionTraderFrame;

/**
 * The option trader window's page stands in the trader's panel: hotkeys started in the window act
 * on the row selected in the page's quote table, through the panel's selection.
 */
class OptionPanelTest {
    @Test
    void hotkeysInTheWindowActOnTheSelectedQuote() throws Exception {
        ServerLogon logon = new ServerLogon("opn");
        try {
            logon.connect();
            // A one-element array, because a lambda can only capture effectively final locals; the
            // frame is written on the event thread and read here after invokeAndWait returns.
            OptionTraderFrame[] frame = new OptionTraderFrame[1];
            SwingUtilities.invokeAndWait(() -> {
                frame[0] = new OptionTraderFrame(ClientContext.getInstance(), null);
                frame[0].setUnderlying("MSFT");
            });
            OptionTraderPage page = frame[0].getPage();
            JTable quotes = page.getQuotePanel().getTable();
            // Polls up to 100 times at 100 ms, about ten seconds at most, until the first quote
            // row arrives; if none arrives the loop just ends and the row selection below fails on
            // an empty table.
            for (int i = 0; i < 100 && quotes.getRowCount() == 0; i++) {
                Thread.sleep(100);
            }
            // Walks up the table's parents to the nearest OptionPanel; the cast and the next call
            // rely on one being found.
            OptionPanel panel = (OptionPanel) SwingUtilities.getAncestorOfClass(OptionPanel.class, quotes);
            assertSame(page, panel.getTab(), "the page's view stands in the trader's panel");
            SwingUtilities.invokeAndWait(() -> quotes.setRowSelectionInterval(0, 0));
            int[] conid = new int[1];
            // Read on the event thread, after the selection queued by the previous invokeAndWait
            // has been applied.
            SwingUtilities.invokeAndWait(() -> conid[0] = SelectionHelper.getSelectedInstrument(quotes).getConid());
            assertEquals(StubServer.contractId("MSFT"), conid[0], "the underlying's row is the hotkeys' selection");
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        } finally {
            logon.close();
        }
    }
}
