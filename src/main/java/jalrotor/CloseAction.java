/*
 * Window action that hands every invocation to its PositionController's onClose, the same method
 * the window-closing listener calls.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class CloseAction extends WindowAction {
    final PositionController owner;

    CloseAction(PositionController positionController, String name) {
        super(name);
        owner = positionController;
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        owner.onClose();
    }
}
