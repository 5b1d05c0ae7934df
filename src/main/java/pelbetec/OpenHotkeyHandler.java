/*
 * Trade hotkey callback that hands the selected cell to the command's open operation.
 */
package pelbetec;

import jclient.Cell;

import trader.common.hotkey.HotkeyCommand;

class OpenHotkeyHandler implements TradeHotkeyCallback {
    @Override
    public void execute(HotkeyCommand command, Cell selectedItem) {
        command.open(selectedItem);
    }
}
