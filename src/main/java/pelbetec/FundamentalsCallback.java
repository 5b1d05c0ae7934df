/*
 * Command callback that only forwards to the command's add-fundamentals operation.
 */
package pelbetec;

import trader.common.hotkey.HotkeyCommand;

class FundamentalsCallback implements CommandCallback {
    @Override
    public void execute(HotkeyCommand command) {
        command.onAddFundamentals();
    }
}
