/*
 * Key-bound action that, when fired, forwards its fixed row index to
 * ClickTraderWindow.handleKeyAction for the owning window, passing true as the last argument.
 */
package norveza;

import java.awt.event.ActionEvent;

import trader.action.NamedAction;

class ClickTraderKeyAction extends NamedAction {
    final int rowIndex;
    final ClickTraderWindow owner;

    ClickTraderKeyAction(ClickTraderWindow owner, String name, int rowIndex) {
        super(name);
        this.owner = owner;
        this.rowIndex = rowIndex;
    }

    @Override
    public void performAction(ActionEvent event) {
        ClickTraderWindow.handleKeyAction(this.owner, this.rowIndex, true);
    }
}
