package jclient.popup;

import javax.swing.JMenuItem;

import feature.selector.SelectionItem;

import jclient.ClientContext;
import jclient.action.SelectorMenuAction;

/**
 * Ties a menu item to the feature it selects, so using it marks the feature as selected.
 */
public final class MenuItemDecorator {
    private MenuItemDecorator() {
    }

    public static JMenuItem decorate(JMenuItem item, SelectionItem feature) {
        // Adds to the listeners already on the item, so the item's own action still runs. The same
        // item is returned, for chaining.
        item.addActionListener(new SelectorMenuAction(ClientContext.getInstance(), feature));
        return item;
    }
}
