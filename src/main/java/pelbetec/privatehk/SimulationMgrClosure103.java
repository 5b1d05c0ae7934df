package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

/**
 * Shows a message, then opens the new features dialog with false as its argument.
 */
class SimulationMgrClosure103 extends PrivateHotkeyAction {

    final SimulationMgr simulationMgr;

    SimulationMgrClosure103(SimulationMgr simulationMgr, String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void execute(ClientContext ctx, Component owner) {
        this.getTarget().show("Show New Features Dialog");
        ctx.dialogs().showNewFeatures(false);
    }
}
