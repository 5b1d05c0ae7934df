/*
 * Window action that forwards each perform call to the PositionController's
 * onSortByCurrentPageOrder; the name goes to WindowAction.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class SortByPageOrderAction extends WindowAction {
    final PositionController controller;

    SortByPageOrderAction(PositionController controller, String name) {
        super(name);
        this.controller = controller;
    }

    @Override
    public void perform(ActionEvent event) {
        this.controller.onSortByCurrentPageOrder();
    }
}
