package pelbetec;

import pelbetec.selection.OrderRecord;

import trader.common.hotkey.HotkeyCommand;

/**
 * Opens the blotter for the selected records. OptionChain from the command reaches the caller.
 */
class OpenBlotterHandler implements SelectionHotkeyCallback {
    final OpenBlotterAction action;

    OpenBlotterHandler(final OpenBlotterAction pOpenBlotterAction) {
        this.action = pOpenBlotterAction;
    }

    @Override
    public void execute(HotkeyCommand command, OrderRecord[] selection)
            throws OptionChain {
        command.openBlotter(selection);
    }
}
