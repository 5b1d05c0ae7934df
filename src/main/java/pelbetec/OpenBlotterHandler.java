package pelbetec;

import pelbetec.selection.OrderRecord;

import trader.common.hotkey.HotkeyCommand;

/**
 * Opens the blotter for the selected records. InvalidSelectionException from the command reaches the caller.
 */
class OpenBlotterHandler implements SelectionHotkeyCallback {
    final OpenBlotterAction action;

    OpenBlotterHandler(final OpenBlotterAction pOpenBlotterAction) {
        this.action = pOpenBlotterAction;
    }

    @Override
    public void execute(HotkeyCommand command, OrderRecord[] selection)
            throws InvalidSelectionException {
        command.openBlotter(selection);
    }
}
