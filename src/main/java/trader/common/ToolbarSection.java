package trader.common;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jtoolbar.ToolbarEntry;
import jtoolbar.ToolbarWidget;

/**
 * An entry of the more menu for a toolbar item that did not fit: a menu item that runs the item's
 * button, with its icons; without an item, a separator.
 */
class ToolbarSection implements ToolbarEntry {
    private final ToolbarLayoutListener layout;
    private final Component item;

    ToolbarSection(ToolbarLayoutListener layout, Component item, RolloverListener marker) {
        this.layout = layout;
        this.item = item;
    }

    public void addTo(JPopupMenu menu) {
        // A null item stands for a separator.
        if (item == null) {
            menu.addSeparator();
            return;
        }
        // A widget runs through its active button and a plain button runs itself. Any other
        // component has no button to run.
        final AbstractButton button = item instanceof ToolbarWidget ? ((ToolbarWidget) item).getActiveButton()
                : item instanceof AbstractButton ? (AbstractButton) item : null;
        JMenuItem entry = new JMenuItem(ToolbarLayoutListener.getHost(layout).getFilter().getLabel(item));
        if (button != null) {
            ToolbarLayoutListener.applyIconPair(entry, button.getRolloverIcon(), button.getIcon());
            // doClick runs the button as a user click would, through the button's own listeners.
            entry.addActionListener(e -> button.doClick());
        }
        // The entry is disabled when there is nothing to click or the item itself is disabled, so
        // the menu mirrors the bar.
        entry.setEnabled(button != null && item.isEnabled());
        menu.add(entry);
    }
}
