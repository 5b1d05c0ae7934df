package jclient.popup;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.ClientContext;

import ji18n.Language;

import feature.selector.SelectionItem;

/**
 * The trading submenu of a popup menu: order items and the items of features, each feature item
 * enabled while its feature is selected.
 */
public class TradingPopup extends JMenu {
    private final JPopupMenu owner;
    /**
     * Each entry holds the item at index 0 and its feature at index 1, as refreshItems reads them.
     */
    private final List<Object[]> featureItems = new ArrayList<Object[]>();

    public TradingPopup(JPopupMenu owner) {
        super(Language.get("Trade"));
        this.owner = owner;
        // Inserted at index 0, so the Trade submenu heads its owner menu.
        owner.insert(this, 0);
    }

    public void addItem(JMenuItem item) {
        add(item);
    }

    public void addFeatureItem(JMenuItem item, SelectionItem feature) {
        featureItems.add(new Object[] {item, feature});
        add(item);
        // The enabled state is set at once, so the item is right before the first refreshItems.
        refreshItem(item, feature);
    }

    private static void refreshItem(JMenuItem item, SelectionItem feature) {
        item.setEnabled(ClientContext.getInstance().getSelectorManager().isEnabled(feature));
    }

    /** The feature items follow the current feature selection */
    public void refreshItems() {
        // Only feature items are refreshed; items added by addItem keep their enabled state.
        for (Object[] entry : featureItems) {
            refreshItem((JMenuItem) entry[0], (SelectionItem) entry[1]);
        }
    }

    public void closeSubmenus() {
        setPopupMenuVisible(false);
    }

    public void applyFont(Font font) {
        setFont(font);
        for (int i = 0; i < getItemCount(); i++) {
            // getItem returns null for a separator, which has no font to set.
            if (getItem(i) != null) {
                getItem(i).setFont(font);
            }
        }
    }

    /** Takes the submenu out of its owner menu */
    public void release() {
        // Clearing the list leaves later refreshItems calls with nothing to do.
        featureItems.clear();
        owner.remove(this);
    }
}
