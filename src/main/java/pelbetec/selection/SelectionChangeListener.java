package pelbetec.selection;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A row selection change of a tracked table refreshes the controller's listeners once the change
 * is complete, while the controller is enabled.
 */
class SelectionChangeListener implements ListSelectionListener {
    private final TableSelectionController owner;

    SelectionChangeListener(TableSelectionController owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Events fired while the selection is still being adjusted are skipped, so one refresh
        // follows a completed change. A disabled controller refreshes nothing.
        if (!e.getValueIsAdjusting() && TableSelectionController.isEnabled(owner)) {
            owner.scheduleRefresh();
        }
    }
}
