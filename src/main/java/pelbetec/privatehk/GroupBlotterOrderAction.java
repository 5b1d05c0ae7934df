package pelbetec.privatehk;

import norrivio.attribs.TradingToolId;

import java.awt.Component;

import jclient.ClientContext;

import jfix.FixMessage;

class GroupBlotterOrderAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    GroupBlotterOrderAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext paramClientContext, Component paramComponent) {
	String str1 = SimulationMgr.nextAttempt(this.parent) + "";
	int i = SimulationMgr.nextInterval(this.parent);
	int j = SimulationMgr.nextSequence(this.parent);

	String str2 = "" + i + "" + str1 + ""
		+ j + "" + "" + str1 + ""
		+ TradingToolId.getCurrent() + "";
	paramClientContext.processMessage(new FixMessage(str2));
    }
}
