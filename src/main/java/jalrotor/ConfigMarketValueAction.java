/*
 * Window action, labelled by the given key, whose perform calls the controller's
 * onConfigMarketValue. The event argument is ignored.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class ConfigMarketValueAction extends WindowAction {

    final PositionController controller;

    ConfigMarketValueAction(PositionController controller, String key) {
        super(key);
        this.controller = controller;
    }

    @Override
    public void perform(ActionEvent e) {
        controller.onConfigMarketValue();
    }
}
