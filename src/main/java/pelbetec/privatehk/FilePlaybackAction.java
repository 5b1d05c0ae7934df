package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

class FilePlaybackAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    FilePlaybackAction(SimulationMgr paramSimulationMgr, String paramString) {
	super(paramString);
	this.parent = paramSimulationMgr;
    }

    @Override
    public void perform(ClientContext paramClientContext, Component paramComponent) {
	ChainNode.run(getCommand(), getTarget());
    }
}
