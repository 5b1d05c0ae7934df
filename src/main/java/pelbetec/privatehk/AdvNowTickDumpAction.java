/*
 * Runs SimulationMgr's ticker-selection check with a new TickLogger bound to this action as the
 * callback, and sends any output to this action's target.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

class AdvNowTickDumpAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    AdvNowTickDumpAction(SimulationMgr manager, String name) {
        super(name);
        this.parent = manager;
    }

    @Override
    public void execute(ClientContext context, Component component) {
        SimulationMgr.checkTickerSelectionOf(this.parent, this.getTarget(), new TickLogger(this));
    }
}
