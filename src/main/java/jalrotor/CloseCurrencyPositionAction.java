/*
 * Window action that, when performed, asks the given AccountPanel's position handler to close the
 * currency position.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class CloseCurrencyPositionAction extends WindowAction {
    final AccountPanel controller;

    CloseCurrencyPositionAction(AccountPanel controller, String name) {
        super(name);
        this.controller = controller;
    }

    @Override
    public void perform(ActionEvent event) {
        AccountPanel.getPositionHandler(this.controller).onCloseCurrencyPosition();
    }
}
