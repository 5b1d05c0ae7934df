package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

class PlaybackResetAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    PlaybackResetAction(SimulationMgr paramSimulationMgr, String paramString) {
	super(paramString);
	this.parent = paramSimulationMgr;
    }

    @Override
    public void perform(ClientContext paramClientContext, Component paramComponent) {
	ChainNode.reset();
    }
}
