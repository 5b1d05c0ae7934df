/*
 * Runs LoginFrame against a StubServer started once for the class, whose port goes into
 * login.port. showLogin builds and shows the frame, fills in the user and password and fires the
 * user field's action; each test then clicks the login button. The server and the system
 * properties persist across tests, so the region test puts login.host back afterwards.
 */
package obtator.jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.MainWindow;
import obtator.jclient.login.TraderDescriptor;
import stubserver.StubServer;

/** Logs in through the program's login window against the server stand-in; the main window, in the program's look and feel, and its menus then work. */
class LoginFrameTest {
    /**
     * Shared by every test; started in startServer and closed in stopServer.
     */
    static StubServer server;

    @BeforeAll
    static void startServer() throws Exception {
        // Port 0 is passed, and the actual port is read back with getPort after start.
        server = new StubServer(0);
        server.start();
        System.setProperty("login.port", String.valueOf(server.getPort()));
    }

    @AfterAll
    static void stopServer() throws Exception {
        server.close();
    }

    static LoginFrame showLogin(String user) throws Exception {
        LoginFrame[] frame = new LoginFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new LoginFrame(new TraderDescriptor(false));
            frame[0].setVisible(true);
            frame[0].getForm().getUserField().setText(user);
            frame[0].getForm().getPasswordField().setText("secret");
            // postActionEvent fires the field's action listeners, as pressing Enter would.
            frame[0].getForm().getUserField().postActionEvent();
        });
        return frame[0];
    }

    @Test
    void emptyUserNameIsRefused() throws Exception {
        // Two spaces make a blank user name, so no connection may be made.
        LoginFrame frame = showLogin("  ");
        SwingUtilities.invokeAndWait(() -> frame.getLoginButton().doClick());
        assertNull(frame.getConnection());
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    @Test
    void loginOpensTheMainWindowWhoseMenusWork() throws Exception {
        LoginFrame frame = showLogin("alice");
        SwingUtilities.invokeAndWait(() -> frame.getLoginButton().doClick());
        MainWindow main = null;
        // the logon installs the program's own look and feel, the login window's choice: the main window's buttons show it
        for (int i = 0; i < 100 && main == null; i++) {
            // Polls up to 100 times at 100 ms (about 10 s) for the main window.
            Thread.sleep(100);
            // a first run (no settings file) asks for a workspace bundle: closed, none is taken
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof trader.workspace.predefined.bundle.WorkspaceBundlePreviewDialog && w.isShowing()) {
                    // invokeLater, because this loop runs off the event thread.
                    SwingUtilities.invokeLater(w::dispose);
                }
            }
            Object window = ClientContext.getInstance().getMainFrame();
            // The window counts once it is showing and the first JButton found in its content pane
            // uses JtsRoundedButtonUI.
            if (window instanceof MainWindow && ((MainWindow) window).isShowing()
                    && find(((MainWindow) window).getContentPane(), javax.swing.JButton.class).getUI() instanceof veldaren.plaf.JtsRoundedButtonUI) {
                main = (MainWindow) window;
            }
        }
        assertNotNull(main, "no main window in the program's look and feel after the logon");
        assertTrue(frame.getConnection().isActive());
        // the data farms the logon reply names are routed: the news feed finds its news farm (its tick support)
        assertNotNull(ClientContext.getInstance().getConnection().findService(feature.rss.reuters.ReutersFeed.NEWS_SERVICE), "no news farm routed at the logon");

        JMenuBar bar = main.getJMenuBar();
        assertEquals("Settings", bar.getMenu(0).getText());
        JMenuItem save = find(bar.getMenu(0), "Save");
        // The file is deleted first, so its existence afterwards proves that Save wrote it.
        File file = new File(ClientContext.getInstance().getSettingsDir(), "settings.xml");
        file.delete();
        SwingUtilities.invokeAndWait(save::doClick);
        assertTrue(file.exists(), "Settings > Save wrote no settings file");
    }

    @Test
    void chosenRegionIsTheServerTheLoginGoesTo() throws Exception {
        // Two regions are offered; this property stays set after the test.
        System.setProperty("login.regions", "localhost,127.0.0.1");
        LoginFrame frame = showLogin("bob");
        SwingUtilities.invokeAndWait(() -> {
            javax.swing.JComboBox<?> regions = find(frame.getContentPane(), javax.swing.JComboBox.class);
            regions.setSelectedItem("127.0.0.1");
            frame.dispose();
        });
        // Selecting a region writes it to login.host.
        assertEquals("127.0.0.1", System.getProperty("login.host"));
        // Puts login.host back to localhost so later logins reach the server again.
        System.setProperty("login.host", "localhost");
    }

    /**
     * Depth-first search returning the first component of the type. A component that matches is
     * returned without searching inside it.
     */
    static <T> T find(java.awt.Container container, Class<T> type) {
        for (java.awt.Component c : container.getComponents()) {
            T found = type.isInstance(c) ? type.cast(c) : c instanceof java.awt.Container ? find((java.awt.Container) c, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * JMenu.getItem returns null for entries that are not JMenuItems, such as separators, so those
     * are skipped; a missing text fails the test.
     */
    static JMenuItem find(JMenu menu, String text) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            JMenuItem item = menu.getItem(i);
            if (item != null && text.equals(item.getText())) {
                return item;
            }
        }
        throw new AssertionError("no menu item " + text);
    }
}
