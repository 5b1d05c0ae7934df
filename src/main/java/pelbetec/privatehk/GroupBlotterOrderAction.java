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
    public void perform(ClientContext context, Component component) {
	// The three values are fetched in this order, attempt, interval and sequence, before the
	// message is built.
	String attempt = SimulationMgr.nextAttempt(this.parent) + "";
	int interval = SimulationMgr.nextInterval(this.parent);
	int sequence = SimulationMgr.nextSequence(this.parent);

	// attempt is written twice, and the tool id comes last.
	String message = "" + interval + "" + attempt + ""
		+ sequence + "" + "" + attempt + ""
		+ TradingToolId.getCurrent() + "";
	context.processMessage(new FixMessage(message));
    }
}
