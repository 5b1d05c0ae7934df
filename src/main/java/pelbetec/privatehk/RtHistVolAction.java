/*
 * Runs SimulationMgr's ticker-selection check with a new HistVolSetter bound to this action as the
 * callback, and sends any output to this action's target.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

class RtHistVolAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    RtHistVolAction(SimulationMgr manager, String name) {
        super(name);
        this.parent = manager;
    }

    @Override
    public void execute(ClientContext context, Component component) {
        SimulationMgr.checkTickerSelectionOf(this.parent, this.getTarget(), new HistVolSetter(this));
    }
}
