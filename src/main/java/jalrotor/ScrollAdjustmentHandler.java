package jalrotor;

import java.awt.event.AdjustmentListener;

/**
 * Repaints the window while the account panel scrolls.
 */
class ScrollAdjustmentHandler implements AdjustmentListener {

    final AccountPanel owner;

    ScrollAdjustmentHandler(AccountPanel owner) {
        this.owner = owner;
    }

    public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e) {
        // Called for every adjustment of the scroll bar, including each step while dragging.
        AccountPanel.repaintRootPaneOf(owner, false);
    }
}
