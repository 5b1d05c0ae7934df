package jclient.action;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import trader.common.tag.Tag;

/** Context menu: a pinned menu shown by its action opens again after a click closes it, until hidden. */
class ContextMenuActionTest {
    @Test
    void pinnedMenuStaysUntilHidden() throws Exception {
        JPopupMenu menu = new JPopupMenu();
        menu.add("Item");
        JButton button = new JButton("Anchor");
        button.setComponentPopupMenu(menu);
        JFrame frame = new JFrame();
        ViewPanel panel = new ViewPanel(null);
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame.add(button);
                frame.pack();
                frame.setVisible(true);
            });
            ActionEvent event = new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "");
            SwingUtilities.invokeAndWait(() -> {
                new ShowContextMenuPinnedAction(panel, new Tag("Show"), null).actionPerformed(event);
                menu.setVisible(false);
            });
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue(menu.isVisible(), "pinned menu shown again");
            SwingUtilities.invokeAndWait(() -> new HideContextMenuAction(panel, new Tag("Hide"), null).actionPerformed(event));
            SwingUtilities.invokeAndWait(() -> { });
            assertFalse(menu.isVisible(), "hidden menu stays closed");
        } finally {
            frame.dispose();
        }
    }
}
