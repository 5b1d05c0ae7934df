package veldaren;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Re-applies the editor's colours when the combo gets a new UI, since they depend on it.
 */
class ComboUiChangeListener implements ChangeListener {
    final ComboEditorPanel owner;

    ComboUiChangeListener(ComboEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * Runs on every change event the combo sends, so resetForDisplay must be harmless to repeat.
     */
    public void stateChanged(ChangeEvent e) {
        owner.resetForDisplay();
    }
}
