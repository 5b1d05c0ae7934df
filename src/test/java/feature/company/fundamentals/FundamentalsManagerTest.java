/*
 * Connects an account logon, builds a main window on the event thread, and makes it the client
 * frame. It then adds two rows, selects the second, and clicks the Fundamentals item of the row
 * popup menu. The test polls the fundamentals manager for that contract's page until the page's
 * text component holds a report, then checks the report's type, contract id and symbol. The
 * finally block restores the previous client frame, unregisters and disposes the window, and
 * closes the logon.
 */
package feature.company.fundamentals;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

import feature.company.fundamentals.logic.FundamentalsPage;
import jclient.ClientContext;
import jclient.Contract;
import jclient.MainWindow;
import jclient.Row;
import jclient.TablePage;
import jclient.ServerLogon;
import jclient.popup.RowPopupMenu;
import pelbetec.ShowFundamentalsAction;
import stubserver.StubServer;

/**
 * Fundamentals on a page's ticker row opens the fundamentals page of the row's stock, which shows the
 * company's snapshot report as the session's fundamentals service brings it from the stand-in.
 */
class FundamentalsManagerTest {
    @Test
    void fundamentalsOfARowShowItsCompanysSnapshot() throws Exception {
        ServerLogon logon = new ServerLogon("fay");
        ClientContext context = ClientContext.getInstance();
        MainWindow[] main = new MainWindow[1];
        // The id comes from StubServer.contractId, the same id the report's conid is checked
        // against; this object is also the key passed to findLogic.
        Contract ibm = new Contract(StubServer.contractId("IBM"), "IBM", "SMART", "USD", "STK", null);
        FundamentalsPage[] page = new FundamentalsPage[1];
        // Saved so that the finally block can put back the frame that was current before the test.
        jclient.ClientContext2 before = context.getClientFrame();
        try {
            logon.connectAccount();
            SwingUtilities.invokeAndWait(() -> {
                main[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                main[0].initialize();
                // the hotkey commands run on the main window's page: this window is the main window
                context.setClientFrame(main[0]);
            });
            TablePage rows = main[0].getCurrentPage();
            RowPopupMenu menu = new RowPopupMenu(main[0]);
            SwingUtilities.invokeAndWait(() -> {
                // the user clicks IBM, not the first row
                rows.insertRow(-1, new Row(new Contract(StubServer.contractId("MSFT"), "MSFT", "SMART", "USD", "STK", null)));
                rows.insertRow(-1, new Row(ibm));
                // Selects the second row, so a menu that acted on the first row would open a page
                // for the other contract, and findLogic would find nothing for this one.
                rows.getTable().setRowSelectionInterval(1, 1);
                item(menu, ShowFundamentalsAction.INSTANCE.getTag().text()).doClick();
            });
            String[] text = {""};
            // Tries up to 100 times at 50 ms intervals; the page lookup and the text read both run
            // on the event thread, and the loop stops once the text contains "<Report".
            for (int i = 0; i < 100 && !text[0].contains("<Report"); i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> {
                    page[0] = context.getFundamentalsManager().findLogic(ibm);
                    text[0] = page[0] == null ? "" : ((JTextComponent) page[0].getChart().getComponent()).getText();
                });
            }
            assertNotNull(page[0], "no fundamentals page opened");
            assertTrue(text[0].contains("<Report type=\"snapshot\" conid=\"" + StubServer.contractId("IBM") + "\">"), text[0]);
            assertTrue(text[0].contains("symbol=\"IBM\""), text[0]);
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                if (page[0] != null) {
                    // The page sits in a window found as the ancestor of its tab host, and that
                    // whole window is disposed.
                    SwingUtilities.getWindowAncestor((Component) page[0].getTabHost()).dispose();
                }
                if (main[0] != null) {
                    context.setClientFrame(before);
                    context.getFrameManager().unregister(main[0]);
                    main[0].dispose();
                }
            });
            logon.close();
        }
    }

    /**
     * Matches items by exact text and skips any entry that is not a JMenuItem; if nothing matches,
     * it fails with an AssertionError.
     */
    private static JMenuItem item(RowPopupMenu menu, String text) {
        for (int i = 0; i < menu.getComponentCount(); i++) {
            if (menu.getComponent(i) instanceof JMenuItem && text.equals(((JMenuItem) menu.getComponent(i)).getText())) {
                return (JMenuItem) menu.getComponent(i);
            }
        }
        throw new AssertionError("no " + text + " item");
    }
}
