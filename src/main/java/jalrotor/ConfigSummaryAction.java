/*
 * Window action, labelled by the given key, whose perform calls the controller's onConfigSummary.
 * The event argument is ignored.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class ConfigSummaryAction extends WindowAction {

    final PositionController controller;

    ConfigSummaryAction(PositionController controller, String key) {
        super(key);
        this.controller = controller;
    }

    @Override
    public void perform(ActionEvent e) {
        controller.onConfigSummary();
    }
}
