/*
 * Tests the Positions submenu of the row menu with a long position. A main window whose
 * onClosePosition only counts its calls is made the context's client frame. A 100-share position
 * for the contract is fed to the IB portfolio, a row for that contract is selected, and the two
 * close items are clicked in turn. The count must stay 0 after Close Short and become 1 after
 * Close Long. The finally block zeroes the position, restores the previous client frame and
 * disposes the window.
 */
package jclient.popup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.PortfolioType;
import jalrotor.portfolio.PortfolioRow;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.Contract;
import jclient.MainWindow;
import jclient.Row;
import jclient.TablePage;


/** The row menu's Positions: Close Short (FA) leaves a long position of the selected row alone, Close Long (FA) closes it. */
class PositionMenuTest {
    @Test
    void closeLongClosesOnlyALongPosition() throws Exception {
        ClientContext context = ClientContext.getInstance();
        ClientContext2 previous = ClientContext.getMainFrame();
        // The counter is an array so that the anonymous subclass can increment it.
        int[] closes = new int[1];
        MainWindow[] window = new MainWindow[1];
        Contract contract = new Contract(77001234, "POSX", "SMART", "USD", "STK", null);
        try {
            SwingUtilities.invokeAndWait(() -> {
                // The override replaces the real close with a counter, so the test sees only
                // whether the window was asked to close.
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot()) {
                    @Override
                    public void onClosePosition() {
                        closes[0]++;
                    }
                };
                window[0].initialize();
                // The window becomes the context's client frame; the frame that was there before
                // is saved first and restored in finally.
                context.setClientFrame(window[0]);
            });
            // A size of 100 is positive, which makes this a long position, so Close Short must
            // leave it alone.
            PortfolioType.IB.portfolio().onPosition(new PortfolioRow("Uposx", contract, 100));
            TablePage page = window[0].getCurrentPage();
            SwingUtilities.invokeAndWait(() -> {
                page.insertRow(-1, new Row(contract));
                page.getTable().setRowSelectionInterval(0, 0);
                RowPopupMenu menu = new RowPopupMenu(window[0]);
                // The Positions submenu is taken as the row menu's last component, so the cast
                // fails if that component is not a JMenu.
                JMenu positions = (JMenu) menu.getComponent(menu.getComponentCount() - 1);
                // Items are found by the text of each action's tag, and both clicks run on the
                // Swing thread.
                item(positions, pelbetec.CloseShortFAPositionAction.INSTANCE.getTag().text()).doClick();
                assertEquals(0, closes[0]);
                item(positions, pelbetec.CloseLongFAPositionAction.INSTANCE.getTag().text()).doClick();
            });
            // The counter is written on the Swing thread and read here after invokeAndWait has
            // returned, so the write is visible.
            assertEquals(1, closes[0]);
        } finally {
            // A size of 0 clears the position, so later code sees no holding in this contract.
            PortfolioType.IB.portfolio().onPosition(new PortfolioRow("Uposx", contract, 0));
            SwingUtilities.invokeAndWait(() -> {
                context.setClientFrame(previous);
                if (window[0] != null) {
                    context.getFrameManager().unregister(window[0]);
                    window[0].dispose();
                }
            });
        }
    }

    /**
     * JMenu.getItem returns null for components that are not menu items, such as separators, hence
     * the null check; a missing item throws so that the test fails and names the item.
     */
    private static JMenuItem item(JMenu menu, String text) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no " + text + " item");
    }
}
