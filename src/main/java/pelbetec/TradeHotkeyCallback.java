package pelbetec;

import jclient.Cell;

import trader.common.hotkey.HotkeyCommand;

/**
 * Runs a hotkey command on the selected order.
 */
interface TradeHotkeyCallback {
    /**
     * selection is the cell of the order the command acts on.
     */
    void execute(HotkeyCommand command, Cell selection);
}
