/*
 * Builds a tab pane on the event thread with three tabs: a plain panel, an order entry marked not
 * to be shown, and an icon tab. Selecting the icon tab at index 1 is expected to put the hidden
 * entry there wrapped in a panel, switch its mode to shown disabled, remove the icon tab, and
 * leave the main tab's wrapper selected.
 */
package trader.common.composite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.destination.Destinations;
import feature.selector.SelectionItem;

import trader.order.entry.IconTabComponent;
import trader.order.entry.OrderEntryBase;

/** An order entry not to be shown waits out of the tabs; selecting the pane's icon tab brings it back as a disabled-feature tab and drops the icon tab. */
class ContentTabPaneTest {

    /**
     * A minimal order entry built on a component element; each abstract hook does nothing or
     * returns false, an empty array or null.
     */
    static class Entry extends OrderEntryBase {
        Entry() {
            super(null, new ComponentElement("Hidden_Entry", "Hidden", ""));
        }
        protected boolean isOffsetEnabled() { return false; }
        protected SelectionItem[] getSelectors() { return new SelectionItem[0]; }
        public boolean isSelectorSupported(SelectionItem selector) { return false; }
        public void validateAttributes() { }
        public void loadFromOrder() { }
        public void onUpdate(int tradeEvent) { }
        public void validateInput() { }
        public void saveToOrder() { }
        public Destinations getDestinationOrder() { return null; }
        public void dispose() { }
    }

    /**
     * An icon tab with no icon and the tooltip More.
     */
    static class More extends JPanel implements IconTabComponent {
        public Icon getTabIcon() { return null; }
        public String getTabToolTip() { return "More"; }
    }

    @Test
    void hiddenEntryComesBackThroughTheIconTab() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ContentTabPane pane = new ContentTabPane(new ContainerElement("Entries", "Entries", ""), "Entries");
            JPanel main = new JPanel();
            pane.insertTab(main, "Main", null);
            Entry entry = new Entry();
            entry.setDisplayMode(ComponentElement.DisplayMode.DO_NOT_SHOW);
            pane.insertTab(entry, "Hidden", "hidden entry");
            // The entry marked not to be shown is held back, so only Main counts.
            assertEquals(1, pane.countTabs());
            pane.insertTab(new More(), "More", null);
            assertEquals(2, pane.countTabs());

            pane.setSelectedIndex(1);
            // The count stays at two because the entry takes the place of the icon tab.
            assertEquals(2, pane.countTabs());
            assertEquals("Main", pane.getTitleAt(0));
            assertEquals("Hidden", pane.getTitleAt(1));
            // The entry sits inside a panel at index 1 rather than being the tab's component
            // itself.
            assertSame(entry, ((JPanel) pane.getComponentAt(1)).getComponent(0));
            assertEquals(ComponentElement.DisplayMode.SHOW_DISABLED, entry.getDisplayMode());
            // The main panel is also wrapped, and its wrapper is the selection.
            assertSame(main.getParent(), pane.getSelectedComponent());
        });
    }
}
