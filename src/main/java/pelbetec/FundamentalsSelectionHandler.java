/*
 * Fundamentals hotkey callback that ignores the given instrument and asks the command to add
 * fundamentals.
 */
package pelbetec;

import jclient.Instrument2;

import trader.common.hotkey.HotkeyCommand;

class FundamentalsSelectionHandler implements FundamentalsHotkeyCallback {
    @Override
    public void execute(HotkeyCommand command, Instrument2 instrument) {
        command.onAddFundamentals();
    }
}
