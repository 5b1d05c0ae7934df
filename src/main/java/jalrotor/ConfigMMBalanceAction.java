/*
 * Window action, labelled by the given key, whose perform calls the controller's
 * onConfigMMBalance. The event argument is ignored.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class ConfigMMBalanceAction extends WindowAction {

    final PositionController controller;

    ConfigMMBalanceAction(PositionController controller, String key) {
        super(key);
        this.controller = controller;
    }

    @Override
    public void perform(ActionEvent e) {
        controller.onConfigMMBalance();
    }
}
