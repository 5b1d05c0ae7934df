/*
 * Window action that passes every invocation to PositionController.performOwnerAction for its
 * owner, without reading the event.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class OwnerDelegateAction extends WindowAction {
    final PositionController owner;

    OwnerDelegateAction(PositionController positionController, String name) {
        super(name);
        owner = positionController;
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        PositionController.performOwnerAction(owner);
    }
}
