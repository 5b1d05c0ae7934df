/*
 * Window action that calls its PositionController's onConfigFXPortfolio on every invocation,
 * whatever the event holds.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class ConfigFxPortfolioAction extends WindowAction {
    final PositionController owner;

    ConfigFxPortfolioAction(PositionController positionController, String name) {
        super(name);
        owner = positionController;
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        owner.onConfigFXPortfolio();
    }
}
