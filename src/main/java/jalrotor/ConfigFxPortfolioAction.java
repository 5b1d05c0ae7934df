package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class ConfigFxPortfolioAction extends WindowAction {
    final PositionController owner;

    ConfigFxPortfolioAction(PositionController positionController, String string) {
        // Assigned before super(...) so owner is already set while the superclass constructor
        // runs.
        owner = positionController;
        super(string);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        owner.onConfigFXPortfolio();
    }
}
