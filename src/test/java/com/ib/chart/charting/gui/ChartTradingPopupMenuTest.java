/*
 * Tests that drive a chart window's right-click menu through Swing. Each test logs on and opens a
 * chart with openChart, which waits for bars and keeps the window in front. tradeMenu then fires a
 * right mouse press at the plot's centre and returns the Trade submenu, whose items are clicked on
 * the event thread. Results arrive asynchronously, so the tests poll the order manager's cells,
 * output captured from System.out, window titles or the fundamentals manager. The shared
 * ClientContext singleton is put back in finally blocks.
 */
package com.ib.chart.charting.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.SubChartPanel;

import jclient.Cell;
import jclient.ChartDialogs;
import jclient.ClientContext;
import jclient.Contract;
import jclient.MainWindow;
import jclient.Row;
import jclient.ServerLogon;
import stubserver.StubServer;

/**
 * A right-click on a chart opens its trading menu; its Trade submenu's Buy places a limit order of
 * the chart's contract at the price pressed, which the server stand-in gets; its Quote Details and
 * Fundamentals act on the chart's contract, not on the row selected on the page.
 */
class ChartTradingPopupMenuTest {
    @Test
    void buyFromTheChartMenuPlacesAnOrderAtThePricePressed() throws Exception {
        // The logon is a resource, closed when the block ends, even after a failed assertion.
        try (ServerLogon logon = new ServerLogon("carol")) {
            logon.connect();
            Contract ibm = new Contract(8314, "IBM", "SMART", "USD", "STK", null);
            SubChartPanel chart = openChart(ibm);
            // tradeMenu writes pressed on the event thread and this thread reads it afterwards, so
            // an AtomicReference carries it across.
            final AtomicReference<Double> pressed = new AtomicReference<Double>();
            JMenu trade = tradeMenu(chart, pressed);
            SwingUtilities.invokeAndWait(() -> trade.getItem(0).doClick());
            // Rounds to the cent: a pressed 123.456 gives 12345.6, rounded to 12346, then 123.46.
            // The limit is later compared with ==, so it must match the order's rounding exactly.
            double limit = Math.round(pressed.get() * 100) / 100.0;
            Cell placed = null;
            // Polls up to 50 times at 100 ms, about five seconds, and stops at the first matching
            // cell.
            for (int i = 0; i < 50 && placed == null; i++) {
                Thread.sleep(100);
                for (Cell cell : ClientContext.getInstance().getOrderManager().getCells()) {
                    // A cell counts only if it is a buy at exactly the rounded limit and in one of
                    // the three listed states.
                    if (!cell.isSell() && cell.getLimitPrice() == limit && (cell.getState() == jfix.FixOrderState.ACCEPTED || cell.getState() == jfix.FixOrderState.SUCCEEDED || cell.getState() == jfix.FixOrderState.NEW)) {
                        placed = cell;
                    }
                }
            }
            assertNotNull(placed, "the server took no buy order at " + limit);
            // openChart takes the last showing ChartWindow it finds, so a window left open here
            // could be picked by a later test.
            SwingUtilities.getWindowAncestor(chart).dispose();
        }
    }

    /** A contract priced in hundredths of a cent: Trade > Buy's limit is the price pressed on that increment, not on the cent. */
    @Test
    void buyOfASubCentContractKeepsItsIncrement() throws Exception {
        try (ServerLogon logon = new ServerLogon("penny")) {
            logon.connect();
            // Unlike the other tests' contracts, this one carries a market rule with a 0.0001
            // increment instead of null.
            SubChartPanel chart = openChart(new Contract(StubServer.contractId("SIRI"), "SIRI", "SMART", "USD", "STK",
                    new jmarketrules.MarketRule(1, new double[] {0}, new double[] {0.0001})));
            AtomicReference<Double> pressed = new AtomicReference<Double>();
            JMenu trade = tradeMenu(chart, pressed);
            SwingUtilities.invokeAndWait(() -> trade.getItem(0).doClick());
            // The expected limit keeps the 0.0001 increment rather than the cent rounding used in
            // the first test.
            double limit = new jclient.PriceRule(0.0001).round(pressed.get());
            boolean placed = false;
            for (int i = 0; i < 50 && !placed; i++) {
                Thread.sleep(100);
                for (Cell cell : ClientContext.getInstance().getOrderManager().getCells()) {
                    // With |=, placed stays true once any cell matches; only the contract id and
                    // limit are checked, not side or state.
                    placed |= cell.getContract().getConid() == StubServer.contractId("SIRI") && cell.getLimitPrice() == limit;
                }
            }
            assertTrue(placed, "no buy order at " + limit);
            SwingUtilities.getWindowAncestor(chart).dispose();
        }
    }

    /** An advisor's chart opened with a client chosen: its Buy button names the client, and it and the menu's Trade > Buy order in the client's account; another client chosen later, its buttons name and order in that one. */
    @Test
    void anAdvisorsChartOrdersInTheClientChosen() throws Exception {
        // The property is cleared in finally so it does not carry into later tests in the same
        // JVM.
        System.setProperty("advisors", "chadv");
        ClientContext context = ClientContext.getInstance();
        try (ServerLogon logon = new ServerLogon("chadv")) {
            // The accounts come from the logon reply's text; they are read before a client account
            // is selected.
            logon.connectAccount().readAccounts(logon.reply.getText());
            context.selectAccount(new jalrotor.defaults.AccountSpec("Uchadv1"), false);
            SubChartPanel chart = openChart(new Contract(StubServer.contractId("IBM"), "IBM", "SMART", "USD", "STK", null));
            // The button is matched by its full text, which includes the account. If no button has
            // that text, button returns null and the click below throws.
            javax.swing.JButton buy = button(chart, ji18n.Language.get("Buy") + " 100 (Uchadv1)");
            JMenu trade = tradeMenu(chart, new AtomicReference<Double>());
            java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
            java.io.PrintStream out = System.out;
            // The client's printed output is sent to a buffer so that it can be searched. The
            // original stream is restored in finally, even if a click throws.
            System.setOut(new java.io.PrintStream(log, true));
            try {
                // Both clicks run in one event-thread task, so both outputs land in the captured
                // log.
                SwingUtilities.invokeAndWait(() -> { buy.doClick(); trade.getItem(0).doClick(); });
            } finally {
                System.setOut(out);
            }
            // A split with limit -1 keeps trailing empty pieces, so the number of pieces minus one
            // is the number of matches even when the log ends with one. Two matches are expected,
            // one from the button and one from the menu.
            assertEquals(2, log.toString().split("6040=87\\|1=Uchadv1\\|", -1).length - 1, log.toString());
            // another client chosen later: the Sell button names it, as the order it sends does
            context.selectAccount(new jalrotor.defaults.AccountSpec("Uchadv2"), true);
            // A one-element array lets the lambda store the button it finds, since a captured
            // local must be effectively final.
            javax.swing.JButton[] sell = new javax.swing.JButton[1];
            // Polls up to 100 times at 50 ms, searching the component tree on the event thread
            // each time.
            for (int i = 0; i < 100 && sell[0] == null; i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> sell[0] = button(chart, ji18n.Language.get("Sell") + " 100 (Uchadv2)"));
            }
            assertNotNull(sell[0], "the Sell button does not name the client chosen");
            // The buffer is emptied so that only the Sell click's output is searched.
            log.reset();
            System.setOut(new java.io.PrintStream(log, true));
            try {
                SwingUtilities.invokeAndWait(sell[0]::doClick);
            } finally {
                System.setOut(out);
            }
            assertTrue(log.toString().contains("6040=87|1=Uchadv2|"), log.toString());
            SwingUtilities.getWindowAncestor(chart).dispose();
        } finally {
            System.clearProperty("advisors");
            // Resets the shared singleton's account kind and view so that later tests start
            // without the advisor setup.
            context.setAccountKind(false, false);
            context.resetView();
        }
    }

    /**
     * Searches the component tree depth first and returns the first JButton whose text equals
     * text, or null. A non-matching container is searched recursively.
     */
    private static javax.swing.JButton button(java.awt.Container parent, String text) {
        for (java.awt.Component c : parent.getComponents()) {
            javax.swing.JButton found = c instanceof javax.swing.JButton && text.equals(((javax.swing.JButton) c).getText()) ? (javax.swing.JButton) c
                    : c instanceof java.awt.Container ? button((java.awt.Container) c, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** With IBM selected on the page, the AAPL chart's Quote Details, Option Trader and Fundamentals open AAPL, the chart in front or not. */
    @Test
    void quoteDetailsFundamentalsAndOptionTraderFromTheChartMenuOpenTheChartsContract() throws Exception {
        ClientContext context = ClientContext.getInstance();
        // The previous client frame is kept so that finally can put it back.
        jclient.ClientContext2 before = context.getClientFrame();
        MainWindow[] main = new MainWindow[1];
        try (ServerLogon logon = new ServerLogon("dora")) {
            logon.connectAccount();
            SwingUtilities.invokeAndWait(() -> {
                // Builds a main window in a free frame slot and makes it the client frame. Its
                // page gets a row of another contract, selected, so the menu has to prove that it
                // uses the chart's contract and not the selection.
                main[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                main[0].initialize();
                context.setClientFrame(main[0]);
                main[0].getCurrentPage().insertRow(-1, new Row(new Contract(StubServer.contractId("IBM"), "IBM", "SMART", "USD", "STK", null)));
                main[0].getCurrentPage().getTable().setRowSelectionInterval(0, 0);
            });
            Contract aapl = new Contract(StubServer.contractId("AAPL"), "AAPL", "SMART", "USD", "STK", null);
            SubChartPanel chart = openChart(aapl);
            JMenu trade = tradeMenu(chart, new AtomicReference<Double>());
            SwingUtilities.invokeAndWait(() -> item(trade, "Quote_Details").doClick());
            // titles() is called again only to build the failure message.
            assertTrue(titles().contains("Quote Details - AAPL"), titles().toString());
            // the window just opened is in front; the menu's items still act on the chart it opened over
            SwingUtilities.invokeAndWait(() -> item(trade, "Option_Trader").doClick());
            assertTrue(titles().contains("Option Trader - AAPL"), titles().toString());
            SwingUtilities.invokeAndWait(() -> item(trade, "Fundamentals").doClick());
            Object[] page = new Object[1];
            // The fundamentals page opens asynchronously, so this polls up to 100 times at 50 ms
            // for its logic.
            for (int i = 0; i < 100 && page[0] == null; i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> page[0] = context.getFundamentalsManager().findLogic(aapl));
            }
            assertNotNull(page[0], "no fundamentals page of AAPL opened");
            SwingUtilities.getWindowAncestor(chart).dispose();
        } finally {
            // Restores the earlier client frame first, then unregisters and disposes the main
            // window, but only if it was built.
            SwingUtilities.invokeAndWait(() -> {
                context.setClientFrame(before);
                if (main[0] != null) {
                    context.getFrameManager().unregister(main[0]);
                    main[0].dispose();
                }
            });
        }
    }

    /** The titles of the frames shown. */
    private static List<String> titles() {
        List<String> titles = new ArrayList<String>();
        for (Window window : Window.getWindows()) {
            // Only showing Frames count, so dialogs and hidden windows are left out of the titles.
            if (window.isShowing() && window instanceof Frame) {
                titles.add(((Frame) window).getTitle());
            }
        }
        return titles;
    }

    /** Opens a chart window of the contract, brought to the front once its bars have come. */
    private static SubChartPanel openChart(Contract contract) throws Exception {
        SwingUtilities.invokeAndWait(() -> ChartDialogs.INSTANCE.newChart(null, 0, new Contract[] {contract}));
        ChartWindow window = null;
        // Keeps the last showing ChartWindow in Frame.getFrames order. If none is showing, window
        // stays null and the next line throws NullPointerException.
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof ChartWindow && frame.isShowing()) {
                window = (ChartWindow) frame;
            }
        }
        final SubChartPanel chart = (SubChartPanel) window.getPanels().get(0);
        AtomicBoolean loaded = new AtomicBoolean();
        // Up to 100 polls at 100 ms; the chart counts as loaded only when it has data and is no
        // longer loading.
        for (int i = 0; i < 100 && !loaded.get(); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> loaded.set(chart.getDataModel().hasData() && !chart.getDataModel().isLoading()));
        }
        assertTrue(loaded.get(), "no bars reached the chart");
        toFront(window);
        return chart;
    }

    private static void toFront(ChartWindow window) throws Exception {
        // till it stays in front: a window just opened may come in front a moment later
        for (int i = 0, steady = 0; i < 50 && steady < 3; i++) {
            // steady counts consecutive checks that found the window active, and three in a row
            // end the loop. An inactive check resets the count and calls toFront again, with 50
            // rounds capping the wait at about five seconds.
            if (window.isActive()) {
                steady++;
            } else {
                steady = 0;
                SwingUtilities.invokeAndWait(() -> window.toFront());
            }
            Thread.sleep(100);
        }
    }

    /** Right-clicks the middle of the chart's plot, keeping the price pressed; the menu's Trade submenu. */
    private static JMenu tradeMenu(SubChartPanel chart, AtomicReference<Double> pressed) throws Exception {
        final AtomicReference<JMenu> trade = new AtomicReference<JMenu>();
        SwingUtilities.invokeAndWait(() -> {
            // The cast throws ClassCastException if the plot's chart panel is of another type.
            ChartInteractionPanel panel = (ChartInteractionPanel) chart.getController().getPlotPanel().getChartPanel();
            Rectangle2D area = panel.getScreenDataArea();
            int x = (int) area.getCenterX();
            int y = (int) area.getCenterY();
            // The eighth argument marks the press as a popup trigger. dispatchEvent handles the
            // event before returning, so the popup price and menu are ready on the next lines.
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true, MouseEvent.BUTTON3));
            pressed.set(chart.getController().getPlotPanel().getPopupPrice());
            JPopupMenu menu = panel.getPopupMenu();
            assertTrue(menu.isVisible(), "the right-click shows no menu");
            for (int i = 0; i < menu.getComponentCount(); i++) {
                // The Trade submenu is matched by its localized text; if several match, the last
                // one is kept.
                if (menu.getComponent(i) instanceof JMenu && ((JMenu) menu.getComponent(i)).getText().equals(ji18n.Language.get("Trade"))) {
                    trade.set((JMenu) menu.getComponent(i));
                }
            }
        });
        // Checked after invokeAndWait, so a missing submenu fails on the test thread.
        assertNotNull(trade.get(), "no Trade submenu");
        return trade.get();
    }

    /** the submenu's item of the command named by the key */
    private static JMenuItem item(JMenu menu, String key) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            // JMenu.getItem returns null for entries that are not menu items, such as separators,
            // so those are skipped. Item text is compared with the Tag's text for the key.
            if (menu.getItem(i) != null && new trader.common.tag.Tag(key).text().equals(menu.getItem(i).getText())) {
                return menu.getItem(i);
            }
        }
        // Fails the test with the key that matched no item.
        throw new AssertionError("no " + key + " item");
    }
}
