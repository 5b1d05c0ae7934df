/*
 * Trade hotkey callback that ignores the selected cell and adds fundamentals through the command.
 */
package pelbetec;

import jclient.Cell;

import trader.common.hotkey.HotkeyCommand;

class FundamentalsHandler implements TradeHotkeyCallback {
    public void execute(HotkeyCommand command, Cell selectedItem) {
        command.onAddFundamentals();
    }
}
