package lannovio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jfix.FixOrderState;
import jclient.Contract;
import jclient.MainWindow;
import jclient.Row;
import jclient.TablePage;
import jclient.ServerLogon;
import jclient.popup.RowPopupMenu;
import pelbetec.MarketDepthAction;
import trader.common.activity.ActivityController;

/**
 * Market Depth on a page's ticker row opens the row's deep book window, whose bid side shows the
 * stand-in's levels about its best ask, best first, the best at its quote's bid; its ticket's Buy goes out on the route picked there and is logged until
 * filled; a limit that can't be read places nothing; closing the window stops the depth.
 */
class MarketDepthWindowTest {
    @Test
    void marketDepthOfARowShowsItsBidLevels() throws Exception {
        ServerLogon logon = new ServerLogon("dee");
        ClientContext context = ClientContext.getInstance();
        MainWindow[] main = new MainWindow[1];
        MarketDepthWindow[] depth = new MarketDepthWindow[1];
        try {
            logon.connectAccount();
            // the contract as the page has it once its symbol is typed: from its definition at the stand-in, with its routes
            Contract[] defined = new Contract[1];
            java.util.concurrent.CountDownLatch answered = new java.util.concurrent.CountDownLatch(1);
            context.contractLookup().lookup(new jclient.Instrument2(0, "MSFT", "", "", "STK", ""), new trader.common.data.ContractCallback() {
                public void onContract(jclient.Instrument2 contract) {
                    defined[0] = contract.getContract();
                    answered.countDown();
                }

                public void onError(String reason) {
                    answered.countDown();
                }
            });
            assertTrue(answered.await(10, java.util.concurrent.TimeUnit.SECONDS));
            Contract msft = defined[0];
            SwingUtilities.invokeAndWait(() -> {
                main[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                main[0].initialize();
            });
            TablePage page = main[0].getCurrentPage();
            RowPopupMenu menu = new RowPopupMenu(main[0]);
            SwingUtilities.invokeAndWait(() -> {
                page.insertRow(-1, new Row(msft));
                page.getTable().setRowSelectionInterval(0, 0);
                item(menu, MarketDepthAction.INSTANCE.getTag().text()).doClick();
                depth[0] = new BookKey(msft, "SMART").findWindow();
            });
            assertNotNull(depth[0], "no deep book window opened");
            assertTrue(depth[0].isVisible());
            // however the price moves while the levels come in, each book the feed hands on has every bid level below every ask level
            boolean[] crossed = new boolean[1];
            jclient.DepthFeed.Listener crossing = (update, value) -> {
                if (value instanceof jclient.DepthBook book) {
                    for (DepthLevel bid : book.getBids().getLevels()) {
                        for (DepthLevel ask : book.getAsks().getLevels()) {
                            crossed[0] |= bid.getPrice() >= ask.getPrice();
                        }
                    }
                }
            };
            msft.getDepthFeed().subscribe(crossing, 0);
            // the ticket's Destination field lists the routes of the contract's definition
            veldaren.table.DestinationTable routes = find(depth[0], veldaren.table.DestinationTable.class);
            java.util.List<Object> listed = new java.util.ArrayList<>();
            SwingUtilities.invokeAndWait(() -> {
                for (int row = 0; row < routes.getRowCount(); row++) {
                    listed.add(routes.getValueAt(row, 0));
                }
            });
            assertEquals(java.util.Arrays.asList("SMART", "NYSE", "ARCA", "ISLAND", "BATS"), listed);

            OneSideBookTable bids = depth[0].getBookPanel().getBidTable();
            int[] rows = new int[1];
            for (int i = 0; i < 100 && rows[0] < BookContext.DEPTH_ROWS; i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> rows[0] = bids.getRowCount());
            }
            assertEquals(BookContext.DEPTH_ROWS, rows[0]);
            OneSideBookTable asks = depth[0].getBookPanel().getAskTable();
            double[] levels = new double[rows[0]];
            double[] bestAsk = new double[1];
            // a price move reaches the levels one by one, and the asks may come after the bids: read again until a whole book has come in
            for (int i = 0; i < 400 && (i == 0 || !bestFirst(levels) || Double.isNaN(bestAsk[0])); i++) {
                Thread.sleep(i == 0 ? 0 : 10);
                SwingUtilities.invokeAndWait(() -> {
                    for (int row = 0; row < levels.length; row++) {
                        levels[row] = price(bids.getModel().getValueAt(row, 1));
                    }
                    bestAsk[0] = price(asks.getModel().getValueAt(0, 1));
                });
            }
            assertTrue(bestFirst(levels), "bid levels not best first");
            for (int row = 0; row < levels.length; row++) {
                assertTrue(levels[row] < bestAsk[0] * 1.005 && levels[row] > bestAsk[0] * 0.98, "bid level " + row + " at " + levels[row]);
            }
            // the best bid level is the bid of the contract's quote, once both have the price's last move
            double[] best = {Double.NaN, Double.NaN};
            for (int i = 0; i < 60 && !(Math.abs(best[0] - best[1]) < 0.005); i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> {
                    best[0] = price(bids.getModel().getValueAt(0, 1));
                    best[1] = msft.getMarketData().getBid();
                });
            }
            assertEquals(best[1], best[0], 0.005, "the best bid level is not the quote's bid");
            // Pause, pressed twice, gives the books back
            SwingUtilities.invokeAndWait(() -> depth[0].pauseBooks());
            SwingUtilities.invokeAndWait(() -> depth[0].pauseBooks());
            rows[0] = 0;
            for (int i = 0; i < 100 && rows[0] < BookContext.DEPTH_ROWS; i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> rows[0] = bids.getRowCount());
            }
            assertEquals(BookContext.DEPTH_ROWS, rows[0], "the books stay empty after Pause twice");

            // Buy in the window's ticket (a limit at the ask) on the route picked there (NYSE): the order goes out routed to it (100);
            // its log lists the order, one row that follows the states the server reports, filled at last
            jclient.Cell[] placed = new jclient.Cell[1];
            SwingUtilities.invokeAndWait(() -> {
                routes.setRowSelectionInterval(1, 1);
                OrderTicket ticket = find(depth[0], OrderTicket.class);
                ticket.addOrderListener(cell -> placed[0] = cell);
                ticket.place(false);
            });
            assertEquals(java.util.Arrays.asList("NYSE"), context.getDestinations().getSource().getCurrent(placed[0]).getFacilities());
            assertTrue(routes.isEnabled(), "no route can be picked for the next order");
            ActivityController.LogTable log = find(depth[0], ActivityController.LogTable.class);
            Object[] state = new Object[1];
            for (int i = 0; i < 400 && !FixOrderState.SUCCEEDED.equals(state[0]); i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> state[0] = log.getRowCount() == 0 ? null : log.getModel().getValueAt(0, 4));
            }
            assertEquals(FixOrderState.SUCCEEDED, state[0], "the ticket's order is not logged filled");
            // a limit that can't be read: Sell places nothing, and the user is told why
            jclient.Cell bought = placed[0];
            SwingUtilities.invokeLater(() -> {
                OrderTicket ticket = find(depth[0], OrderTicket.class);
                find(ticket, veldaren.spinner.PriceSpinner.class).setText("2o1");
                ticket.place(true);
            });
            javax.swing.JOptionPane[] told = new javax.swing.JOptionPane[1];
            for (int i = 0; i < 200 && told[0] == null; i++, Thread.sleep(20)) {
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    told[0] = told[0] == null && w.isShowing() && w instanceof javax.swing.JDialog ? find((javax.swing.JDialog) w, javax.swing.JOptionPane.class) : told[0];
                }
            }
            assertNotNull(told[0], "no message shows");
            assertEquals(ji18n.Language.get("Invalid_price"), told[0].getMessage());
            SwingUtilities.invokeAndWait(() -> told[0].setValue(javax.swing.JOptionPane.OK_OPTION));
            assertTrue(bought == placed[0], "an order went out");
            // a limit typed in the ticket: Sell goes out at it, on the route picked then (ARCA)
            String typed = String.format("%.2f", msft.getMarketData().getBid());
            SwingUtilities.invokeAndWait(() -> {
                routes.setRowSelectionInterval(2, 2);
                OrderTicket ticket = find(depth[0], OrderTicket.class);
                find(ticket, veldaren.spinner.PriceSpinner.class).setText(typed);
                ticket.place(true);
            });
            assertEquals(Double.parseDouble(typed), placed[0].getLimitPrice(), 0);
            assertEquals(java.util.Arrays.asList("ARCA"), context.getDestinations().getSource().getCurrent(placed[0]).getFacilities());
            msft.getDepthFeed().unsubscribe(crossing);
            assertFalse(crossed[0], "a bid level at or above an ask level");
            SwingUtilities.invokeAndWait(() -> depth[0].destroy(false));
            assertFalse(msft.getDepthFeed().isActive(), "closing the window does not stop the depth");
        } finally {
            if (main[0] != null) {
                SwingUtilities.invokeAndWait(() -> {
                    context.getFrameManager().unregister(main[0]);
                    main[0].dispose();
                });
            }
            logon.close();
        }
    }

    /** A bond's book in the tick layout shows each level's price in ticks of the bond's minimum tick under column 530. */
    @Test
    void theTickLayoutShowsALevelsPriceInTicks() {
        jclient.Instrument2 bond = new jclient.Instrument2(0, "T", "SMART", "USD", "BOND", null);
        bond.getDetails().setMinTick(1.0 / 128);
        feature.integratedticket.marketdepth.DepthRow level = new feature.integratedticket.marketdepth.DepthRow();
        level.setInstrument(bond);
        level.setPrice(99.5);
        assertEquals(Integer.valueOf(12736), new DepthBookHostImpl(null).getTickLayout().getColumns().getColumn(530).getValue(level));
    }

    private static <T> T find(java.awt.Container parent, Class<T> type) {
        for (java.awt.Component child : parent.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = child instanceof java.awt.Container ? find((java.awt.Container) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean bestFirst(double[] levels) {
        for (int row = 1; row < levels.length; row++) {
            if (!(levels[row] < levels[row - 1])) {
                return false;
            }
        }
        return true;
    }

    /** a level's price, NaN while its cell is empty */
    private static double price(Object cell) {
        return cell == null ? Double.NaN : Double.parseDouble((String) cell);
    }

    private static JMenuItem item(RowPopupMenu menu, String text) {
        for (int i = 0; i < menu.getComponentCount(); i++) {
            if (menu.getComponent(i) instanceof JMenuItem && text.equals(((JMenuItem) menu.getComponent(i)).getText())) {
                return (JMenuItem) menu.getComponent(i);
            }
        }
        throw new AssertionError("no " + text + " item");
    }
}
