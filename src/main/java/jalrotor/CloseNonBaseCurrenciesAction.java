/*
 * Window action that, when performed, asks the given AccountPanel's position handler to close all
 * positions in non-base currencies.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class CloseNonBaseCurrenciesAction extends WindowAction {
    final AccountPanel controller;

    CloseNonBaseCurrenciesAction(AccountPanel controller, String name) {
        super(name);
        this.controller = controller;
    }

    @Override
    public void perform(ActionEvent event) {
        AccountPanel.getPositionHandler(this.controller).onCloseAllNonBaseCurrencies();
    }
}
