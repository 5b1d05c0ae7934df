/*
 * Like the group blotter action, builds a simulated inbound message from the parent's counters and
 * the trading tool id. It also embeds an allocation profile of type 3 that splits between two
 * accounts at 51 and 49, and processes the message through the client context.
 */
package pelbetec.privatehk;

import norrivio.attribs.TradingToolId;

import java.awt.Component;

import jclient.ClientContext;

import jfix.FixMessage;

class ProfileBlotterOrderAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    ProfileBlotterOrderAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext context, Component component) {
	// The attempt number gets a '.0' suffix and also names the profile: attempt 7 gives "7.0" and
	// "7.0faInlineProfileName".
	String attempt = SimulationMgr.nextAttempt(this.parent) + ".0";
	int interval = SimulationMgr.nextInterval(this.parent);
	int sequence = SimulationMgr.nextSequence(this.parent);

	String message = "" + interval + "" + attempt + ""
		+ sequence + "" + "<AllocationProfile>" + "<name>"
		+ attempt
		+ "faInlineProfileName</name>" + "<type>3</type>"
		+ "<ListOfAllocations>" + "    <Allocation>"
		+ "        <acct>U98101</acct>"
		+ "        <amount>51.000000</amount>" + "    </Allocation>"
		+ "    <Allocation>" + "        <acct>U98102</acct>"
		+ "        <amount>49.000000</amount>" + "    </Allocation>"
		+ "</ListOfAllocations>" + "</AllocationProfile>" + ""
		+ attempt + ""
		+ TradingToolId.getCurrent() + "";

	context.processMessage(new FixMessage(message));
    }
}
