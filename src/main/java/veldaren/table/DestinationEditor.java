package veldaren.table;

import feature.destination.DestinationSelection;

/**
 * An editor of an order's destination that shows the destination chosen for it.
 */
public interface DestinationEditor {
    /**
     * Called with the selection that the editor should show as chosen.
     */
    void applyDestination(DestinationSelection selection);
}
