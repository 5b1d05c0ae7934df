/*
 * Checks the two window-wide key bindings that a view panel installs on a component for its popup
 * menu. One binding shows the menu pinned, so it comes back after it is closed. The other hides
 * it, and it then stays closed. Each binding is looked up through the component's input and action
 * maps and run on the event thread. Queued events are drained before each assertion.
 */
package jclient.action;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Context menu: the keys a page's table gets show its menu pinned (it opens again after a click
 * closes it) and hide it.
 */
class ContextMenuActionTest {
    @Test
    void pinnedMenuStaysUntilHidden() throws Exception {
        JPopupMenu menu = new JPopupMenu();
        menu.add("Item");
        JButton button = new JButton("Anchor");
        button.setComponentPopupMenu(menu);
        JFrame frame = new JFrame();
        // A panel built with no window is enough here, since only its key installation is used.
        ViewPanel panel = new ViewPanel(null);
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame.add(button);
                frame.pack();
                frame.setVisible(true);
            });
            panel.installContextMenuKeys(button);
            ActionEvent event = new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "");
            SwingUtilities.invokeAndWait(() -> {
                // Hiding the menu right after showing it acts like the click that would close it,
                // which a pinned menu must survive.
                key(button, "ctrl shift F10").actionPerformed(event);
                menu.setVisible(false);
            });
            // The empty task runs after anything the pinned menu queued on being hidden, so the
            // assertion sees the menu shown again.
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue(menu.isVisible(), "pinned menu shown again");
            SwingUtilities.invokeAndWait(() -> key(button, "ctrl F10").actionPerformed(event));
            SwingUtilities.invokeAndWait(() -> { });
            assertFalse(menu.isVisible(), "hidden menu stays closed");
        } finally {
            // Disposing in finally means a failed assertion does not leave the frame on screen for
            // later tests.
            frame.dispose();
        }
    }

    /** The action the key runs in the component's window. */
    private static Action key(JComponent component, String key) {
        // Bindings live in the WHEN_IN_FOCUSED_WINDOW map, so they fire whenever the component's
        // window has focus, not only when the component does.
        Object name = component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(key));
        return component.getActionMap().get(name);
    }
}
