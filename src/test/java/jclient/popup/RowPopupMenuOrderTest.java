package jclient.popup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Window;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.MainWindow;
import jclient.Row;
import jclient.RowFilter;
import jclient.record.SnapshotMarketData;
import jfix.FixMessage;
import jfix.FixOrderState;
import obtator.jclient.login.LoginModel;
import obtator.jclient.login.LoginParameters;
import obtator.jclient.login.TraderDescriptor;
import obtator.jconnection.ConnectionController;
import obtator.jconnection.ConnectionMessage;
import obtator.jconnection.Controller;
import stubserver.StubServer;

/** Buy on a ticker row of a page adds an unsent order row under it; Transmit sends it and the stand-in fills it. */
class RowPopupMenuOrderTest {
    @Test
    void buyThenTransmitFillsTheOrderRow() throws Exception {
        StubServer server = new StubServer(0);
        server.start();
        System.setProperty("login.port", String.valueOf(server.getPort()));
        BlockingQueue<ConnectionMessage> received = new ArrayBlockingQueue<>(10);
        ConnectionController login = new ConnectionController(new TraderDescriptor(true)) {
            public Controller prepareControl() { startConnection(); return getControl(); }
            public void onMessage(ConnectionMessage msg) { received.add(msg); }
            public String getStartupView() { return "S"; }
            public boolean isInteractive() { return false; }
            public void close(boolean userExit) { }
            protected Window getParentWindow() { return null; }
            protected void releaseWindow(Window w) { }
            public LoginParameters getLoginParameters() { return new LoginModel("ann"); }
            public void post(Runnable task) { task.run(); }
            public void showMessage(String message) { }
            public void onLoginFailed(String errorMsg) { received.add(new ConnectionMessage(-1, errorMsg)); }
            public void onLockout() { }
            public void onDownloadError(boolean providerUpdate) { }
        };
        ClientContext context = ClientContext.getInstance();
        MainWindow[] window = new MainWindow[1];
        try {
            login.prepareControl();
            ConnectionMessage reply = received.poll(10, TimeUnit.SECONDS);
            assertNotNull(reply, "no reply from the server");
            context.setConnection(login.getNode().getSession());
            context.getLoginState().setAccountId(new FixMessage(reply.getText()).getField(1));
            SwingUtilities.invokeAndWait(() -> {
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
            });
            RowFilter page = window[0].getCurrentPage();
            Row ticker = new Row(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
            ticker.getInstrument().getMarketData().update(SnapshotMarketData.ASK, 1000000);
            RowPopupMenu menu = new RowPopupMenu(window[0]);
            SwingUtilities.invokeAndWait(() -> {
                page.insertRow(-1, ticker);
                page.getTable().setRowSelectionInterval(0, 0);
                item(menu, "Buy").doClick();
            });

            // the order row stands under the ticker row, selected, a buy limit at the ask, not sent
            assertEquals(2, page.getRowCount());
            Cell order = (Cell) page.getRow(1);
            assertSame(ticker.getContract(), order.getContract());
            assertEquals('1', order.getSide());
            assertEquals(1000000, order.getLimitPrice());
            assertEquals(FixOrderState.NONE, order.getState());
            assertEquals(1, page.getTable().getSelectedRow());

            BlockingQueue<FixOrderState> states = new LinkedBlockingQueue<>();
            order.watch((o, arg) -> states.add(((Cell) arg).getState()));
            SwingUtilities.invokeAndWait(() -> item(menu, "Transmit").doClick());
            FixOrderState state;
            do {
                state = states.poll(10, TimeUnit.SECONDS);
                assertNotNull(state, "the order was not filled");
            } while (state != FixOrderState.SUCCEEDED);
            assertFalse(order.isActive());
        } finally {
            if (window[0] != null) {
                SwingUtilities.invokeAndWait(() -> {
                    context.getFrameManager().unregister(window[0]);
                    window[0].dispose();
                });
            }
            context.setConnection(null);
            login.getNode().getSession().close();
            server.close();
        }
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
