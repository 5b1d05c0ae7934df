package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class OwnerDelegateAction extends WindowAction {
    final PositionController owner;

    OwnerDelegateAction(PositionController positionController, String string) {
        // Assigned before super(...) so owner is already set while the superclass constructor
        // runs.
        owner = positionController;
        super(string);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        PositionController.performOwnerAction(owner);
    }
}
