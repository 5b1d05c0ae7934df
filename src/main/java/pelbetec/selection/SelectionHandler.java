package pelbetec.selection;

import trader.common.hotkey.HotkeyCommand;

/**
 * Runs a hotkey command on one selected record.
 */
public interface SelectionHandler {
    /**
     * Called with one selected record and the command to run on it.
     */
    void execute(HotkeyCommand command, OrderRecord selectedItem);
}
