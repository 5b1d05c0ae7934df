/*
 * Puts the default main toolbar in a frame only 80 pixels wider than its first component and
 * registers it with the toolbar selector. The test then checks the overflow: the expander is the
 * last component, the toolbar fits its parent, and the third item is listed as hidden and
 * detached. Clicking the expander must open a popup with one entry per hidden item, and the entry
 * titled like that item must open the execution window.
 */
package feature.selector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.ToolbarSetting;

import jclient.ClientContext;

import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarWidget;

/** The main toolbar, registered with the toolbar selector, gives the items it has no room for to its expander, whose menu runs them. */
class SelectorToolBarTest {

    @Test
    void expanderRunsAnItemTheToolbarHasNoRoomFor() throws Exception {
        ToolbarSetting setting = new ToolbarSetting();
        jclient.MainWindow.fillDefaultToolbar(setting);
        JtsToolbar toolbar = new JtsToolbar(null, setting, true);
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            // Registering, adding, sizing and validating all run on the event thread, so layout
            // has been done before anything is measured.
            ClientContext.getInstance().getSelectorManager().getToolbarSelector().register(toolbar, new SelectionHolder());
            frame.getContentPane().add(toolbar, BorderLayout.NORTH);
            // The width leaves room for the first item and little more, so the later items must
            // overflow into the expander.
            frame.setSize(toolbar.getComponent(0).getPreferredSize().width + 80, 120);
            frame.setVisible(true);
            frame.validate();
        });
        // An empty invokeAndWait lets events queued by the layout run before the toolbar's state
        // is read.
        SwingUtilities.invokeAndWait(() -> { });
        SelectorToolBar selector = ClientContext.getInstance().getToolbarSupport();
        ToolbarWidget expander = selector.getExpander(toolbar);
        assertSame(expander, toolbar.getComponent(toolbar.getComponentCount() - 1));
        assertTrue(toolbar.getPreferredSize().width <= toolbar.getParent().getWidth(), "the toolbar does not fit");
        List<Object> hidden = selector.getHiddenItems(toolbar);
        ToolbarWidget trades = null;
        for (Object item : hidden) {
            // Hidden items are matched by their ToolbarItem client property, not by title.
            if (((ToolbarWidget) item).getClientProperty(jtoolbar.ToolbarItem.class) == JtsToolbar.THIRD_ITEM) {
                trades = (ToolbarWidget) item;
            }
        }
        // The item must be both listed as hidden and have no parent, meaning it was taken off the
        // toolbar.
        assertTrue(trades != null && trades.getParent() == null, "Trades is not taken off the toolbar");

        SwingUtilities.invokeAndWait(() -> expander.getActiveButton().doClick());
        // The popup opened by the click is the first element of the menu selection path.
        MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
        JPopupMenu menu = (JPopupMenu) path[0];
        assertEquals(hidden.size(), menu.getComponentCount());
        JMenuItem entry = null;
        for (int i = 0; i < menu.getComponentCount(); i++) {
            // Entries are matched by text. If none matches, entry stays null and the doClick below
            // throws.
            if (((JMenuItem) menu.getComponent(i)).getText().equals(trades.getTitle())) {
                entry = (JMenuItem) menu.getComponent(i);
            }
        }
        JMenuItem tradesEntry = entry;
        SwingUtilities.invokeAndWait(() -> tradesEntry.doClick());
        assertTrue(ClientContext.getInstance().getExecutionWindowFactory().isWindowVisible());
        SwingUtilities.invokeAndWait(() -> {
            // Disposes the opened execution window and the frame so no window outlives the test.
            ClientContext.getInstance().getExecutionWindowFactory().getWindow().dispose();
            frame.dispose();
        });
    }
}
