/*
 * Trade hotkey callback that sends the selected cell to the client's trade service together with
 * the command's context.
 */
package pelbetec;

import jclient.Cell;
import jclient.ClientContext;

import trader.common.hotkey.HotkeyCommand;

class TradeHotkeyHandler implements TradeHotkeyCallback {

    @Override
    public void execute(HotkeyCommand commands, Cell selection) {
        ClientContext.getInstance().getTradeService().trade(selection, commands.getContext());
    }
}
