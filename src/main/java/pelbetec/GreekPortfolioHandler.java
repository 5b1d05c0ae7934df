/*
 * Selection hotkey callback that passes the whole selected record array to the command's Greek
 * portfolio view. An InvalidSelectionException from the command propagates to the caller.
 */
package pelbetec;

import pelbetec.selection.OrderRecord;

import trader.common.hotkey.HotkeyCommand;

class GreekPortfolioHandler implements SelectionHotkeyCallback {

    GreekPortfolioHandler(GreekPortfolioAction action) {
        this.action = action;
    }

    @Override
    public void execute(HotkeyCommand command, OrderRecord[] selection)
            throws InvalidSelectionException {
        command.showGreekPortfolio(selection);
    }

    final GreekPortfolioAction action;
}
