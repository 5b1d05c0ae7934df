package pelbetec;

import trader.common.hotkey.HotkeyCommand;

/**
 * Runs a hotkey command that takes no selection.
 */
interface CommandCallback {
    /**
     * For commands that need no selected record or instrument.
     */
    void execute(HotkeyCommand command);
}
