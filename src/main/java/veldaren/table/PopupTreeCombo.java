/*
 * Combo box that shows one destination entry, labelled only when the destination is a favourite,
 * and keeps a separately stored node that PopupTreeComboUI reads through the static accessors.
 * setDestination just records that node, while setDestinations replaces the items with the last
 * destination of the list.
 */
package veldaren.table;

import java.util.List;

import veldaren.JtsCombo;
import veldaren.plaf.JtsComboBoxUI;

public class PopupTreeCombo extends JtsCombo implements DestinationChooser {

    private JtsComboBoxUI ui;
    private DestinationNode selected;

    public PopupTreeCombo() {
        super();
        updateUI();
    }

    /**
     * Reuses one UI instance, so repeated look-and-feel updates keep the same UI.
     */
    @Override
    public final void updateUI() {
        if (ui == null) {
            ui = new PopupTreeComboUI(this);
        }
        setUI(ui);
    }

    public DestinationNode getSelectedDestination() {
        final Object selectedItem = getSelectedItem();
        final ComboEntry s = selectedItem instanceof ComboEntry ? (ComboEntry) selectedItem : null;
        return s == null ? null : s.getDestination();
    }

    /**
     * Only stores the node; the shown item changes when the UI displays it.
     */
    public void setDestination(final DestinationNode selected) {
        this.selected = selected;
    }

    public void setDestinations(final List destinations) {
        removeAllItems();
        // A null or empty list leaves no items and no selection; otherwise [a, b] shows b alone.
        if (destinations == null || destinations.size() <= 0) {
            setSelectedItem(null);
            return;
        }
        showDestination((DestinationNode) destinations.get(destinations.size() - 1));
    }

    private void showDestination(final DestinationNode destination) {
        // Non-favourite destinations get an empty label, so the combo shows a blank row that still
        // carries its destination.
        final String s = destination.isFavorite() ? destination.getLabel() : "";
        final ComboEntry item = new ComboEntry(destination, s, false);
        addItem(item);
        setSelectedItem(item);
    }

    // accessors used by PopupTreeComboUI
    static DestinationNode selectedOf(final PopupTreeCombo combo) {
        return combo.selected;
    }

    /**
     * Lets the UI show a destination through the same path as setDestinations, without changing
     * the stored node.
     */
    static void displayDestination(final PopupTreeCombo combo, final DestinationNode destination) {
        combo.showDestination(destination);
    }
}
