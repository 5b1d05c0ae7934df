package pelbetec;

import java.awt.Component;

import pelbetec.selection.OrderRecord;

import trader.common.hotkey.HotkeyCommand;

/**
 * Shows the order wizard for the selected records, parented to the component given at
 * construction. OptionChain from the command reaches the caller.
 */
class ShowOrderWizardHandler implements SelectionHotkeyCallback {
    final Component parent;

    ShowOrderWizardHandler(ShowOrderWizardAction paramShowOrderWizardAction,
                           Component paramComponent) {
        this.action = paramShowOrderWizardAction;
        this.parent = paramComponent;
    }

    @Override
    public void execute(HotkeyCommand paramHotkeyCommand, OrderRecord[] paramSelection)
            throws OptionChain {
        paramHotkeyCommand.showOrderWizard(paramSelection, this.parent);
    }

    final ShowOrderWizardAction action;
}
