/*
 * Hotkey callback that runs the command's margin check on the selected cell only when the shared
 * alternate-mode flag is off and the page's access level is at least 6. Otherwise it shows the
 * "NoPendingPageOrders" message on the page.
 */
package pelbetec;

import jclient.Cell;
import jclient.ClientContext;

import trader.common.hotkey.HotkeyCommand;

class CheckMarginHandler implements TradeHotkeyCallback {

    CheckMarginHandler(CheckMarginAction action,
                       ClientContext page) {
        this.action = action;
        this.page = page;
    }

    @Override
    public void execute(HotkeyCommand commands, Cell selection) {
        ClientContext page;
        // The threshold is inclusive: level 6 runs the check, and level 5 falls through to the
        // message.
        if(!HotkeyAction.altMode && ((page = this.page).getAccessLevel() >= 6)) {
            commands.checkMargin(selection);
        }else{
            page =  this.page;
            page.showMessage("NoPendingPageOrders");
        }
    }

    final ClientContext page;
    final CheckMarginAction action;
}
