package pelbetec;

import pelbetec.selection.OrderRecord;

import trader.common.hotkey.HotkeyCommand;

/**
 * Runs a hotkey command on the selected records of the window the command is for.
 */
interface SelectionHotkeyCallback {
    /**
     * Throws InvalidSelectionException when the selection does not suit the command.
     */
    void execute(HotkeyCommand command, OrderRecord[] selection) throws InvalidSelectionException;
}
