/*
 * Window action that forwards each invocation, whatever the event, to its PositionController's
 * onConfigPortfolio.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class ConfigPortfolioAction extends WindowAction {
    final PositionController owner;

    ConfigPortfolioAction(PositionController positionController, String name) {
        super(name);
        owner = positionController;
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        owner.onConfigPortfolio();
    }
}
