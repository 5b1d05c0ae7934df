/*
 * Drives a whole client. It connects a ServerLogon and builds a MainWindow on the event thread,
 * adds an MSFT row, and opens the ladder from the row's popup. It polls until the levels show,
 * presses the bottom level's bid-size cell, then polls the order manager for the sent buy.
 * One-element arrays carry values out of event-thread lambdas. The finally block releases the main
 * window and the logon even when an assertion fails.
 */
package norveza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.MainWindow;
import jclient.Row;
import jclient.TablePage;
import jclient.ServerLogon;
import jclient.popup.RowPopupMenu;
import jfix.FixOrderState;
import norveza.columns.ClickTraderBidSizeColumn;
import pelbetec.BookTraderAction;

/**
 * BookTrader on a page's ticker row opens the contract's ladder: its levels around the quote, the
 * bid's level marked, each level on the contract's price step, the deep book's bid sizes on their levels; a click on a level's bid size
 * buys 100 at the level's price, which the stand-in acknowledges.
 */
class ClickTraderWindowTest {
    @Test
    void bidSizeClickOnTheLadderBuysAtTheLevel() throws Exception {
        ServerLogon logon = new ServerLogon("ladder");
        ClientContext context = ClientContext.getInstance();
        // One-element arrays, because lambdas may capture only effectively final locals.
        MainWindow[] main = new MainWindow[1];
        ClickTraderWindow[] ladder = new ClickTraderWindow[1];
        Contract msft = new Contract(272093, "MSFT", "SMART", "USD", "STK", null);
        try {
            logon.connectAccount();
            SwingUtilities.invokeAndWait(() -> {
                // the window built is the main window, whose page the ladder's row is on, whatever tests ran before
                context.setClientFrame(null);
                // findFreeSlot gives the new main window its frame slot.
                main[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                main[0].initialize();
            });
            TablePage page = main[0].getCurrentPage();
            RowPopupMenu menu = new RowPopupMenu(main[0]);
            SwingUtilities.invokeAndWait(() -> {
                // The page starts empty here, so the new row is row 0, which is selected so the
                // menu action applies to it.
                page.insertRow(-1, new Row(msft));
                page.getTable().setRowSelectionInterval(0, 0);
                // The item is matched by the action tag's text, the label the popup shows.
                item(menu, BookTraderAction.INSTANCE.getTag().text()).doClick();
                // Scans every window for a visible ClickTraderWindow; if several match, the last
                // one found is kept.
                for (Window window : Window.getWindows()) {
                    if (window instanceof ClickTraderWindow && window.isVisible()) {
                        ladder[0] = (ClickTraderWindow) window;
                    }
                }
            });
            assertNotNull(ladder[0], "no ladder window opened");
            ClickTraderView view = ladder[0].getView();
            ClickTraderBidSizeColumn bidColumn = findBidSizes(view);
            // Model index of the bid-size column; it is converted to a view index at the click in
            // case columns move.
            int bidSizes = view.getColumns().indexOf(bidColumn);
            boolean[] shown = new boolean[2];
            // Polls up to 100 times at 50 ms (about 5 s) until some level is marked bid and some
            // bid-size cell is filled. Each pass resets the flags and reads the rows on the event
            // thread.
            for (int i = 0; i < 100 && !(shown[0] && shown[1]); i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> {
                    shown[0] = shown[1] = false;
                    for (int row = 0; row < view.getRowCount(); row++) {
                        ClickTraderOrder level = (ClickTraderOrder) view.getRows().get(row);
                        shown[0] |= level.isBid();
                        shown[1] |= bidColumn.getValue(level) != null;
                    }
                });
            }
            assertEquals(ClickTraderWindow.LEVELS, view.getRowCount());
            assertTrue(shown[0], "no level marked as the bid");
            assertTrue(shown[1], "no bid size on the ladder");
            // each level's price stands on the contract's cent, as an order's price goes out (44=200.42, not 200.42000000000002)
            SwingUtilities.invokeAndWait(() -> {
                for (int row = 0; row < view.getRowCount(); row++) {
                    String price = String.valueOf(((ClickTraderOrder) view.getRows().get(row)).getPrice());
                    // String.valueOf always prints a dot for a double, so a whole price shows as
                    // "200.0" and still matches.
                    assertTrue(price.matches("\\d+\\.\\d{1,2}"), "level off the tick: " + price);
                }
            });

            int bottom = ClickTraderWindow.LEVELS - 1;
            double[] clicked = new double[1];
            SwingUtilities.invokeAndWait(() -> {
                // The level's price is read before the click so the resulting order can be matched
                // to it.
                clicked[0] = ((ClickTraderOrder) view.getRows().get(bottom)).getPrice();
                ClickTraderTable table = ladder[0].getTable();
                // The press lands 2 px inside the cell's corner, with button 1 and a click count
                // of 1.
                Rectangle cell = table.getCellRect(bottom, table.convertColumnIndexToView(bidSizes), true);
                table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                        cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
            });
            Cell[] order = new Cell[1];
            // Polls up to 100 times at 50 ms until a matching cell exists and its state has left
            // NONE.
            for (int i = 0; i < 100 && (order[0] == null || order[0].getState() == FixOrderState.NONE); i++) {
                for (Cell cell : context.getOrderManager().getCells()) {
                    // Matches on conid, buy side and a limit price within 1e-6 of the clicked
                    // level, so floating-point noise does not break the match.
                    if (cell.getConid() == msft.getConid() && !cell.isSell() && Math.abs(cell.getLimitPrice() - clicked[0]) < 1e-6) {
                        order[0] = cell;
                    }
                }
                Thread.sleep(50);
            }
            assertNotNull(order[0], "the click placed no buy order at the level's price");
            // Quantity compared with zero tolerance.
            assertEquals(100, order[0].getQuantity(), 0);
            assertTrue(order[0].getState() != FixOrderState.NONE, "the order was not sent");
            SwingUtilities.invokeAndWait(() -> ladder[0].dispose());
        } finally {
            // main[0] is null if building the window failed, and then there is nothing to
            // unregister.
            if (main[0] != null) {
                SwingUtilities.invokeAndWait(() -> {
                    context.getFrameManager().unregister(main[0]);
                    main[0].dispose();
                });
            }
            logon.close();
        }
    }

    /**
     * Returns the first ClickTraderBidSizeColumn in the view, or fails the test.
     */
    private static ClickTraderBidSizeColumn findBidSizes(ClickTraderView view) {
        for (Object column : view.getColumns()) {
            if (column instanceof ClickTraderBidSizeColumn) {
                return (ClickTraderBidSizeColumn) column;
            }
        }
        throw new AssertionError("no bid size column");
    }

    /**
     * Searches only the popup's top-level components for an exact text match, failing the test if
     * none.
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
