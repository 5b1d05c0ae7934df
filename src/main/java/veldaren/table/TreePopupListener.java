package veldaren.table;

import java.awt.Component;
import java.awt.Rectangle;

/**
 * A popup that shows the destination tree under a combo.
 */
interface TreePopupListener {
    Component getPopupComponent();

    /** the bounds of the row showing the value, or null when it is not shown */
    Rectangle getRowBoundsFor(Object value);

    /**
     * Returned as Object. Callers cast it to DestinationNode when they use it.
     */
    Object getSelectedNode();
}
