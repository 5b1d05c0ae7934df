/*
 * Window action that forwards each perform call to the PositionController's onSortBySecType; the
 * name goes to WindowAction.
 */
package jalrotor;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;

class SortBySecTypeAction extends WindowAction {
    final PositionController controller;

    SortBySecTypeAction(PositionController controller, String name) {
        super(name);
        this.controller = controller;
    }

    @Override
    public void perform(ActionEvent event) {
        this.controller.onSortBySecType();
    }
}
