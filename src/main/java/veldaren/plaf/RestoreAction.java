package veldaren.plaf;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

/**
 * Window menu action of the title bar: Restore.
 */
class RestoreAction extends BaseAction {
    final BladeTitlePane pane;

    /**
     * The second argument is ignored; the action always restores, whatever the window state.
     */
    RestoreAction(BladeTitlePane pane, Object unused) {
        super("Restore");
        this.pane = pane;
    }

    public void perform(ActionEvent e) {
        pane.restore();
    }
}
