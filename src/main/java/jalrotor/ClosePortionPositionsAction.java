/*
 * Window action that forwards each perform call to the PositionController's
 * onClosePortionPositions; the name goes to WindowAction.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class ClosePortionPositionsAction extends WindowAction {
    final PositionController controller;

    ClosePortionPositionsAction(PositionController controller, String name) {
        super(name);
        this.controller = controller;
    }

    @Override
    public void perform(ActionEvent event) {
        this.controller.onClosePortionPositions();
    }
}
