package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

class SimulationMgrClosure71 extends PrivateHotkeyAction {
    final SimulationMgr parent;

    SimulationMgrClosure71(SimulationMgr paramSimulationMgr, String paramString) {
	super(paramString);
	this.parent = paramSimulationMgr;
    }

    @Override
    public void perform(ClientContext paramClientContext, Component paramComponent) {
	ChainNode.reset();
    }
}
