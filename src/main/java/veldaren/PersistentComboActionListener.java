package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.Log;

/**
 * A value typed into the combo is added to its choices and saved with the settings.
 */
class PersistentComboActionListener implements ActionListener {
    final PersistentComboBox owner;

    PersistentComboActionListener(PersistentComboBox owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Only a typed edit sends "comboBoxEdited"; picking from the list sends another command
        // and adds nothing.
        if (!"comboBoxEdited".equals(e.getActionCommand())) {
            return;
        }
        Object item = owner.getSelectedItem();
        String text = item == null ? null : item.toString().trim();
        // Text that fails Log.hasText and values already saved are skipped, so no choice is added
        // twice.
        if (Log.hasText(text) && !owner.getSavedItems().contains(text)) {
            owner.getSavedItems().add(text);
            owner.addItem(text);
            // The items are saved only after both the saved list and the combo hold the new value.
            owner.saveItems();
        }
    }
}
