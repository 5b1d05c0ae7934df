/*
 * Trader action that carries only its description; performing it does nothing, whatever the event.
 */
package trader.tab;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

class NoOpAction extends TraderAction {

    final TabManager holder;
    
    NoOpAction(TabManager holder, String desc) {
        super(desc);
        this.holder = holder;
    }

    @Override
    public void performAction(ActionEvent ae) {
    }

}
