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
    public void perform(ClientContext paramClientContext, Component paramComponent) {
	String str1 = SimulationMgr.nextAttempt(this.parent) + ".0";
	int i = SimulationMgr.nextInterval(this.parent);
	int j = SimulationMgr.nextSequence(this.parent);

	String str2 = "" + i + "" + str1 + ""
		+ j + "" + "<AllocationProfile>" + "<name>"
		+ str1
		+ "faInlineProfileName</name>" + "<type>3</type>"
		+ "<ListOfAllocations>" + "    <Allocation>"
		+ "        <acct>U98101</acct>"
		+ "        <amount>51.000000</amount>" + "    </Allocation>"
		+ "    <Allocation>" + "        <acct>U98102</acct>"
		+ "        <amount>49.000000</amount>" + "    </Allocation>"
		+ "</ListOfAllocations>" + "</AllocationProfile>" + ""
		+ str1 + ""
		+ TradingToolId.getCurrent() + "";

	paramClientContext.processMessage(new FixMessage(str2));
    }
}
