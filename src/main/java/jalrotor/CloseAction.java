package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class CloseAction extends WindowAction {
    final PositionController owner;

    CloseAction(PositionController positionController, String string) {
        // Assigned before super(...) so owner is already set while the superclass constructor
        // runs.
        owner = positionController;
        super(string);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        owner.onClose();
    }
}
