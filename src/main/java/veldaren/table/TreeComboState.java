/*
 * Snapshot of a tree combo for one destination, with final fields: the combo, the target
 * destination, the node the combo had selected at construction, and, when built from a popup, its
 * expanded nodes, visibility and placement. The package constructor builds a default snapshot with
 * fromDefault true and no popup data, while create reads those three values from the popup.
 */
package veldaren.table;

import java.util.List;

public class TreeComboState {
    private final DestinationTreeCombo combo;
    private final DestinationNode destination;
    private final DestinationNode origin;
    private final boolean fromDefault;
    private final boolean enabled;
    private final List entries;
    /**
     * null in default snapshots; create fills it from the popup's isPlacedAbove.
     */
    private final Boolean flag;

    public DestinationTreeCombo getCombo() {
        return combo;
    }

    public DestinationNode getDestination() {
        return destination;
    }

    public DestinationNode getOrigin() {
        return origin;
    }

    public boolean isFromDefault() {
        return fromDefault;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List getEntries() {
        return entries;
    }

    public Boolean getFlag() {
        return flag;
    }

    static TreeComboState create(final DestinationTreePopup popup, final DestinationTreeCombo combo,
            final DestinationNode destination) {
        final List entries = popup.getExpandedNodes();
        final boolean enabled = popup.hasVisibleNodes();
        final Boolean flag = popup.isPlacedAbove();
        return new TreeComboState(combo, destination, enabled, entries, flag);
    }

    TreeComboState(final DestinationTreeCombo combo, final DestinationNode destination) {
        this.combo = combo;
        this.destination = destination;
        // Read once at construction, so later selection changes on the combo do not alter origin.
        origin = combo.getSelectedNode();
        fromDefault = true;
        enabled = false;
        entries = null;
        flag = null;
    }

    private TreeComboState(final DestinationTreeCombo combo, final DestinationNode destination,
            final boolean enabled, final List entries, final Boolean flag) {
        this.combo = combo;
        this.destination = destination;
        origin = combo.getSelectedNode();
        fromDefault = false;
        this.enabled = enabled;
        this.entries = entries;
        this.flag = flag;
    }
}
