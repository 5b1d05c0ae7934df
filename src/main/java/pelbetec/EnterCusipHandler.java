/*
 * Selection handler that opens the CUSIP entry for the selected record's instrument, parented to
 * the client frame. Outside the alternate mode, a missing instrument is replaced by
 * Instrument2.NONE before the call.
 */
package pelbetec;

import jclient.Instrument2;

import pelbetec.selection.OrderRecord;
import pelbetec.selection.SelectionHandler;

import trader.common.hotkey.HotkeyCommand;

class EnterCusipHandler implements SelectionHandler {

    @Override
    public void execute(HotkeyCommand command, OrderRecord selectedItem) {
        Instrument2 instr = selectedItem.getInstrument();
        if (!HotkeyAction.altMode) {
            instr = instr != null ? selectedItem.getInstrument() : Instrument2.NONE;
        }

        EnterCusipAction.show(instr, HotkeyAction.getClient().getClientFrame(), null);
    }
}
