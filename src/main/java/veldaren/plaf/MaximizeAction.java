package veldaren.plaf;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

/**
 * Window menu action of the title bar: Maximize.
 */
class MaximizeAction extends BaseAction {
    final BladeTitlePane pane;

    /**
     * The second argument is ignored.
     */
    MaximizeAction(BladeTitlePane pane, Object unused) {
        super("Maximize");
        this.pane = pane;
    }

    /**
     * Always maximizes, unlike the title button, which toggles.
     */
    public void perform(ActionEvent e) {
        pane.maximize();
    }
}
