/*
 * Shows a main window, checks that the hotkey manager maps HotkeyMenuFactory to Ctrl+H, and
 * performs the factory twice, before and after adding "RSE" to the session's restriction set,
 * keeping the HotkeyMenu instance after each. The first menu must hold Order Ticket, Transmit and
 * a visible Rename Page, the second a hidden Rename Page. Clicking Show Account Information must
 * bring up a visible frame whose title starts with "Account Window". The second test checks that
 * ShowHotkeyPopup's text gives one "key: command" line per binding, for keys and mouse buttons
 * alike.
 */
package pelbetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.MainWindow;

/**
 * Ctrl+H shows the hotkey menu over the main window, with the commands of its groups; the page
 * items show only while the session's restrictions leave out RSE; Show Account Information opens the account window.
 */
class HotkeyMenuTest {
    @Test
    void ctrlHShowsTheHotkeyMenuWithItsPageItemsUnderTheRsePermission() throws Exception {
        ClientContext context = ClientContext.getInstance();
        MainWindow[] window = new MainWindow[1];
        HotkeyMenu[] menu = new HotkeyMenu[2];
        // The session's live restriction set, changed in place by the test and restored in the
        // finally block.
        Set restrictions = context.getSession().getRestrictions();
        try {
            SwingUtilities.invokeAndWait(() -> {
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
                window[0].setVisible(true);
            });
            assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_DOWN_MASK),
                    context.getHotkeyManager().getKeyStroke(HotkeyMenuFactory.class));
            SwingUtilities.invokeAndWait(() -> {
                HotkeyMenuFactory.INSTANCE.perform(window[0]);
                menu[0] = HotkeyMenu.getInstance();
                restrictions.add("RSE");
                HotkeyMenuFactory.INSTANCE.perform(window[0]);
                menu[1] = HotkeyMenu.getInstance();
            });
            // Only one of the two menus needs to be showing after the second perform.
            assertTrue(menu[0].isVisible() || menu[1].isVisible());
            assertTrue(item(menu[0], "Order Ticket") != null && item(menu[0], "Transmit") != null);
            assertTrue(item(menu[0], "Rename Page").isVisible());
            assertFalse(item(menu[1], "Rename Page").isVisible(), "RSE restricted");
            // Show Account Information opens the account window.
            SwingUtilities.invokeAndWait(() -> item(menu[0], "Show Account Information").doClick());
            // The empty task lets events posted by the click run before the frames are checked.
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(f -> f.isVisible() && f.getTitle().startsWith("Account Window")));
        } finally {
            // RSE is removed before the disposal block runs, so the restriction set is restored
            // even if that block fails.
            restrictions.remove("RSE");
            SwingUtilities.invokeAndWait(() -> {
                for (HotkeyMenu m : menu) {
                    if (m != null) {
                        m.setVisible(false);
                    }
                }
                window[0].dispose();
                // Closes the account window the click opened.
                context.getAccountWindowModule().closeWindow(true);
            });
        }
    }

    @Test
    void showHotkeysSetsEachKeyAndMouseButtonApartFromItsCommand() {
        String text = ShowHotkeyPopup.describe(new MainWinHotkeyMgr());
        // Each binding is a line of key text, a colon and space, the command's display name and a
        // newline; mouse buttons appear as Button1 and so on.
        assertTrue(text.contains("Ctrl+B: " + DefaultBuyAction.INSTANCE.getDisplayName() + "\n"), text);
        assertTrue(text.contains("Button1: " + new TransmitAction().getDisplayName() + "\n"), text);
    }

    /**
     * Scans only the menu's direct child components and returns the first JMenuItem whose text
     * matches exactly, or null when none does.
     */
    private static JMenuItem item(HotkeyMenu menu, String text) {
        for (Component c : menu.getComponents()) {
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
        }
        return null;
    }
}
