package pelbetec;

import jclient.Instrument2;

import trader.common.hotkey.HotkeyCommand;

/**
 * Runs a hotkey command on the selected instrument.
 */
interface FundamentalsHotkeyCallback {
    /**
     * The instrument is the selected one at the time the hotkey runs.
     */
    void execute(HotkeyCommand command, Instrument2 instrument);
}
