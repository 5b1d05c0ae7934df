/*
 * Shows a status message on the hotkey target and then asks the client context's dialogs object to
 * show the last-used dialog, passing false.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

class LastUsedDialogAction extends PrivateHotkeyAction {

    final SimulationMgr simulationMgr;

    LastUsedDialogAction(SimulationMgr simulationMgr, String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void execute(ClientContext ctx, Component owner) {
        this.getTarget().show("Display Last Used Dialog");
        ctx.dialogs().showLastUsed(false);
    }
}
