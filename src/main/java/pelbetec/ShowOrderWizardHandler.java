package pelbetec;

import java.awt.Component;

import pelbetec.selection.OrderRecord;

import trader.common.hotkey.HotkeyCommand;

/**
 * Shows the order wizard for the selected records, parented to the component given at
 * construction. InvalidSelectionException from the command reaches the caller.
 */
class ShowOrderWizardHandler implements SelectionHotkeyCallback {
    final Component parent;

    ShowOrderWizardHandler(ShowOrderWizardAction action,
                           Component parent) {
        this.action = action;
        this.parent = parent;
    }

    @Override
    public void execute(HotkeyCommand command, OrderRecord[] selection)
            throws InvalidSelectionException {
        command.showOrderWizard(selection, this.parent);
    }

    final ShowOrderWizardAction action;
}
