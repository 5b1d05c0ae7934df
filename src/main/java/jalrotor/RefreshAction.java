/*
 * Window action shown with an icon that calls clearHistory on the given AccountSelector when
 * performed.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.ClasspathIcon;

class RefreshAction extends WindowAction {
    final AccountSelector controller;

    RefreshAction(AccountSelector controller, ClasspathIcon icon) {
        super(icon);
        this.controller = controller;
    }

    @Override
    public void perform(ActionEvent event) {
        this.controller.clearHistory();
    }
}
