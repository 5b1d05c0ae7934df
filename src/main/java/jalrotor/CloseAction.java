package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class CloseAction extends WindowAction {
    final PositionController owner;

    CloseAction(PositionController positionController, String string) {
        super(string);
        owner = positionController;
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        owner.onClose();
    }
}
