package feature.selector.menu;

import javax.swing.JMenuItem;

import feature.selector.SelectionItem;

/**
 * A menu item tied to the feature it belongs to.
 */
class FeatureMenuItem {
    private final JMenuItem item;
    private final SelectionItem feature;

    /**
     * Pairs a menu item with its feature. The item's visibility follows the feature's key, read
     * through getId.
     */
    FeatureMenuItem(JMenuItem item, SelectionItem feature) {
        this.item = item;
        this.feature = feature;
    }

    JMenuItem getItem() {
        return item;
    }

    /** the key of the item's feature */
    String getId() {
        return feature.getKey();
    }
}
