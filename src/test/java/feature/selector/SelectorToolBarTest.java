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

/** The main toolbar, registered with the toolbar selector, ends in an expander whose menu runs the items it has no room for. */
class SelectorToolBarTest {

    @Test
    void expanderRunsAClippedItem() throws Exception {
        ToolbarSetting setting = new ToolbarSetting();
        jclient.MainWindow.fillDefaultToolbar(setting);
        JtsToolbar toolbar = new JtsToolbar(null, setting, true);
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            ClientContext.getInstance().getSelectorManager().getToolbarSelector().register(toolbar, new SelectionHolder());
            frame.getContentPane().add(toolbar, BorderLayout.NORTH);
            frame.setSize(toolbar.getComponent(0).getPreferredSize().width + 80, 120);
            frame.setVisible(true);
            frame.validate();
        });
        SelectorToolBar selector = ClientContext.getInstance().getToolbarSupport();
        ToolbarWidget expander = selector.getExpander(toolbar);
        assertSame(expander, toolbar.getComponent(toolbar.getComponentCount() - 1));
        List<ToolbarWidget> hidden = selector.getHiddenItems(toolbar);
        assertTrue(hidden.size() > 0 && hidden.size() < selector.getItemCount(toolbar), "hidden: " + hidden.size());
        int trades = setting.getItems().indexOf(JtsToolbar.THIRD_ITEM);
        assertTrue(hidden.contains(toolbar.getComponent(trades)));

        SwingUtilities.invokeAndWait(() -> expander.getActiveButton().doClick());
        MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
        JPopupMenu menu = (JPopupMenu) path[0];
        assertEquals(hidden.size(), menu.getComponentCount());
        JMenuItem entry = null;
        for (int i = 0; i < menu.getComponentCount(); i++) {
            if (((JMenuItem) menu.getComponent(i)).getText().equals(((ToolbarWidget) toolbar.getComponent(trades)).getTitle())) {
                entry = (JMenuItem) menu.getComponent(i);
            }
        }
        JMenuItem tradesEntry = entry;
        SwingUtilities.invokeAndWait(() -> tradesEntry.doClick());
        assertTrue(ClientContext.getInstance().getExecutionWindowFactory().isWindowVisible());
        SwingUtilities.invokeAndWait(() -> {
            ClientContext.getInstance().getExecutionWindowFactory().getWindow().dispose();
            frame.dispose();
        });
    }
}
