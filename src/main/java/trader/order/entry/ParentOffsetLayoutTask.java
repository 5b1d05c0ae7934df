/*
 * Shows or hides the parent offset label, its spinner and the row holding them, then lays the
 * panel out again.
 */
package trader.order.entry;

import java.awt.Container;

/**
 * Shows the parent offset row only for orders priced from their parent.
 */
class ParentOffsetLayoutTask implements Runnable {
    final OrderEntryPanel owner;
    final boolean visible;

    ParentOffsetLayoutTask(OrderEntryPanel owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    public void run() {
        Container row = owner.offsetLabel.getParent();
        // Skipped when the label sits on the panel itself, so the whole panel is never hidden.
        if (row != null && row != owner) {
            row.setVisible(visible);
        }
        owner.offsetLabel.setVisible(visible);
        owner.parentOffsetSpinner.setVisible(visible);
        owner.revalidateLayout();
    }
}
