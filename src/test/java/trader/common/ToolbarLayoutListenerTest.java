/*
 * Lays out three buttons, each 150 pixels wide, on a 400-pixel toolbar through a minimal host. The
 * first two fit and the third goes into the more menu, where clicking it still fires its action.
 * The menu's add submenu offers the account item, and clicking it places that item on the toolbar.
 */
package trader.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;

import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarEntry;
import jtoolbar.ToolbarFilter;
import jtoolbar.ToolbarItem;
import jtoolbar.ToolbarWidget;

import trader.common.tag.DefaultLocationTag;

/** The items that do not fit the toolbar's width go into its more menu, with the items it may still take; picking one of those puts it on the toolbar. */
class ToolbarLayoutListenerTest {

    /** a toolbar of buttons and the toolbar items it may take */
    static class Bar implements ToolbarContainer {
        final JToolBar bar = new JToolBar();
        /**
         * Every item the toolbar may show, whether placed or not.
         */
        final List<Object> items = new ArrayList<Object>();
        /**
         * The items on the toolbar in order; getPosition and addItem read and write this list, so
         * a position is an index in it.
         */
        final List<Object> placed = new ArrayList<Object>();
        /**
         * The more button the layout hands over, or null once it is removed; the test reads its
         * entries.
         */
        ToolbarWidget more;

        public JComponent getComponent() { return bar; }
        public JComponent getToolBar() { return bar; }
        public void addComponentListener(java.awt.event.ComponentListener listener) { bar.addComponentListener(listener); }
        public ToolbarFilter getFilter() {
            // A filter that accepts every item and allows changes; a label comes from a button's
            // text or from a toolbar item's own label.
            return new ToolbarFilter() {
                public boolean accepts(Object item) { return true; }
                public boolean allowsChanges() { return true; }
                public int getIndex(JComponent comp) { return 0; }
                public ToolbarWidget getWidget(JComponent comp) { return null; }
                public String getLabel(Object item) {
                    return item instanceof JButton ? ((JButton) item).getText() : ((ToolbarItem) item).getLabel();
                }
            };
        }
        public List getItems() { return items; }
        public boolean isSkipped(Object item) { return false; }
        public int getPosition(Object item) { return placed.indexOf(item); }
        public void addItem(int position, Object item) { placed.add(position, item); }
        public void clearLayout() { }
        /**
         * A header entry that adds nothing to the menu it is given.
         */
        public ToolbarEntry getHeaderEntry() { return menu -> { }; }
        public void addMoreButton(ToolbarWidget button) { more = button; }
        public void removeMoreButton(ToolbarWidget button) { more = null; }
        public Object getActionSource() { return ClientContext.getInstance().getSelectorManager(); }
    }

    private static JButton button(String text) {
        JButton button = new JButton(text);
        // A width of 150 keeps the arithmetic plain: on a bar 400 wide, two buttons take 300 and a
        // third would need 450, so only the first two fit.
        button.setPreferredSize(new Dimension(150, 20));
        return button;
    }

    @Test
    void itemsThatDoNotFitGoIntoTheMoreMenu() throws Exception {
        // The whole test runs on the event thread, since it builds, lays out and clicks Swing
        // components.
        SwingUtilities.invokeAndWait(() -> {
            Bar host = new Bar();
            JButton first = button("First"), second = button("Second"), third = button("Third");
            boolean[] clicked = new boolean[1];
            third.addActionListener(e -> clicked[0] = true);
            host.items.addAll(Arrays.asList(first, second, third, JtsToolbar.ACCOUNT_ITEM));
            host.placed.addAll(Arrays.asList(first, second, third));
            host.bar.setSize(400, 30);
            ToolbarLayoutListener layout = new ToolbarLayoutListener(host);

            // reset is called before fits is asked for each button in turn; layout then builds the
            // more menu from the result.
            layout.reset();
            assertTrue(layout.fits(first));
            assertTrue(layout.fits(second));
            assertFalse(layout.fits(third));
            layout.layout();

            assertNotNull(host.more);
            JPopupMenu menu = new JPopupMenu();
            for (ToolbarEntry entry : host.more.getEntries())
                entry.addTo(menu);
            // The overflowed button is the first component of the more menu.
            JMenuItem overflow = (JMenuItem) menu.getComponent(0);
            assertEquals("Third", overflow.getText());
            overflow.doClick();
            assertTrue(clicked[0]);

            // The component at index 2 is expected to be the add submenu, titled from the toolbar
            // menu tag.
            JMenu add = (JMenu) menu.getComponent(2);
            assertEquals(DefaultLocationTag.TOOLBAR_MENU_TITLE.getText(), add.getText());
            add.getItem(0).doClick();
            // The account item is inserted at index 2, right after the two buttons that fit and
            // ahead of the overflowed third.
            assertEquals(2, host.getPosition(JtsToolbar.ACCOUNT_ITEM));
        });
    }
}
