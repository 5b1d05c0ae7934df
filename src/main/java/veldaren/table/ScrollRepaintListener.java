/*
 * Repaints the popup's tree on every scrollbar adjustment, fetching the tree through
 * DestinationTreePopup.getTree each time.
 */
package veldaren.table;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollRepaintListener implements AdjustmentListener {
    final DestinationTreePopup owner;

    ScrollRepaintListener(final DestinationTreePopup owner) {
        this.owner = owner;
    }

    @Override
    public void adjustmentValueChanged(final AdjustmentEvent event) {
        DestinationTreePopup.getTree(owner).repaint();
    }
}
