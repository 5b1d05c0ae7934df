package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action in the text part (Enter) ends the edit: the combo goes back to VIEW mode.
 */
class TextEditorListener implements ActionListener {
    final ComboEditorPanel owner;

    TextEditorListener(ComboEditorPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Stored before the mode change, so the event is already there when the switch to VIEW
        // runs.
        owner.lastActionEvent = e;
        owner.getComboBox().setMode(BladeEditableComboMode.VIEW);
    }
}
