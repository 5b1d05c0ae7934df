/*
 * Editable combo whose edit action commits either the list selection or the typed text, closes the
 * popup and fires one event with the command comboBoxEdited.
 */
package veldaren.table;

import java.awt.event.ActionEvent;

import veldaren.JtsEditableCombo;

import jutils.Log;

public class EditableCombo extends JtsEditableCombo {
    @Override
    public void actionPerformed(final ActionEvent ev) {
        final Object selection = getEditor().getItem();
        // With the popup open and valid editor input the list selection wins; otherwise the typed
        // text goes straight into the model.
        if (isPopupVisible() && Log.isValidInput(selection)) {
            setSelectedItem(getSelectedItem());
        } else {
            getModel().setSelectedItem(selection);
        }
        setPopupVisible(false);
        final String oldCommand = getActionCommand();
        setActionCommand("comboBoxEdited");
        fireActionEvent();
        setActionCommand(oldCommand);
    }
}
