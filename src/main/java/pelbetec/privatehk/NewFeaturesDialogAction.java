/*
 * Shows a status message on the hotkey target and then asks the client context's dialogs object to
 * show the new features dialog, passing false.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

class NewFeaturesDialogAction extends PrivateHotkeyAction {

    final SimulationMgr simulationMgr;

    NewFeaturesDialogAction(SimulationMgr simulationMgr, String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void execute(ClientContext ctx, Component owner) {
        this.getTarget().show("Show New Features Dialog");
        ctx.dialogs().showNewFeatures(false);
    }
}
