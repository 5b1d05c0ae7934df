/*
 * Combo box for destinations that keeps a separately stored selected node alongside its item list.
 * setDestinations and addSelected change the items while the updating flag silences action events,
 * and suppressFire mutes them on demand; fireActionEvent checks both flags. setSelectedNode only
 * records the node unless the popup is open, in which case the UI is told whether the destination
 * changed.
 */
package veldaren.table;

import feature.destination.DestinationEntry;
import feature.destination.DestinationManager;

import java.util.List;

import javax.swing.JComboBox;

import veldaren.plaf.JtsComboBoxUI;

public class DestinationTreeCombo extends JComboBox implements DestinationChooser, DestinationEditor {
    private JtsComboBoxUI ui;
    private DestinationNode selected;

    private boolean updating;
    private boolean suppressFire;

    public void setSuppressFire(final boolean suppressFire) {
        this.suppressFire = suppressFire;
    }

    DestinationNode getDestination() {
        return selected;
    }

    public DestinationTreeCombo() {
        super();
        setRenderer(new veldaren.table.ComboItemRenderer());
    }

    /**
     * The DestinationTreeComboUI is created once and the same instance is reinstalled on every
     * look-and-feel update.
     */
    @Override
    public final void updateUI() {
        if (ui == null) {
            ui = new DestinationTreeComboUI(this);
        }
        setUI(ui);
    }

    public void setSelectedNode(final DestinationEntry selected) {
        final DestinationNode previous = this.selected;
        this.selected = selected;
        // With the popup open, the UI gets true for setFavorite when
        // DestinationManager.sameDestination says the previous and new nodes differ.
        if (!isPopupVisible()) {
            return;
        }
        ((DestinationTreeComboUI) super.getUI())
                .setFavorite(!DestinationManager.sameDestination(previous, this.selected));
    }

    public void setDestinations(final List destinations) {
        updating = true;
        removeAllItems();
        // A null or empty list leaves the combo empty with no selection; otherwise only the last
        // element is added, so [a, b, c] shows c alone.
        if (destinations == null || destinations.size() <= 0) {
            setSelectedItem(null);
        } else {
            final DestinationNode item = (DestinationNode) destinations.get(destinations.size() - 1);
            addItem(item);
            setSelectedItem(item);
        }
        updating = false;
        // Fired once after updating is cleared, so listeners get a single event for the whole
        // rebuild rather than one per remove, add or select.
        fireActionEvent();
    }

    @Override
    protected void fireActionEvent() {
        if (updating || suppressFire) {
            return;
        }
        super.fireActionEvent();
    }

    public String getSelectedText() {
        return ComboItemRenderer.displayText(getSelectedItem());
    }

    public DestinationEntry getSelectedNode() {
        return (DestinationEntry) getSelectedItem();
    }

    void addSelected(final DestinationNode dest) {
        updating = true;
        addItem(dest);
        updating = false;
        // Selecting happens after updating is reset, so selecting the added item does fire an
        // action event.
        setSelectedItem(dest);
    }

    public void clearItems() {
        removeAllItems();
    }

    /** Shows the chosen destination as the combo's one item. */
    public void applyDestination(final feature.destination.DestinationSelection selection) {
        setDestinations(java.util.Collections.singletonList(selection.getDestination()));
        setDestination(selection.getDestination());
    }

    public void setDestination(final DestinationNode destination) {
        setSelectedNode((DestinationEntry) destination);
    }
}
