package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

class SimulationMgrClosure70 extends PrivateHotkeyAction {
    final SimulationMgr parent;

    SimulationMgrClosure70(SimulationMgr paramSimulationMgr, String paramString) {
	super(paramString);
	this.parent = paramSimulationMgr;
    }

    @Override
    public void perform(ClientContext paramClientContext, Component paramComponent) {
	ChainNode.run(getCommand(), getTarget());
    }
}
