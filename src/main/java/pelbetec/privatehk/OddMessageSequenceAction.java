package pelbetec.privatehk;

import java.awt.Component;

import jclient.Cell;
import jclient.ClientContext;

import jfix.FixMessage;
import jfix.FixOrderState;

import pelbetec.selection.SelectionHelper;

import jutils.DateTime;
import jutils.Log;

class OddMessageSequenceAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    OddMessageSequenceAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext paramClientContext, Component paramComponent) {
	boolean bool = PrivateHotkeyAction.enabled;
	Cell localCell1 = SelectionHelper.getSelectedOrder(paramComponent);
	Cell localObject1 = localCell1;
	if (!bool) {
	    if (localObject1 == null) {
		Log.info("");
		return;
	    }
	    localCell1.resetFills();
	    localObject1 = localCell1;
	}
	localObject1.setState(FixOrderState.O);

	Log.info("");
	String str = DateTime.nowString();

	String str2 = "" + str + ""
		+ localCell1.getContract().getConid() + "" + localCell1.getOrderId()
		+ "" + localCell1.getSide() + ""
		+ localCell1.getQuantity() + "" + localCell1.getFilledQuantity() + "" + localCell1.getQuantity()
		+ "" + localCell1.getPrice() + "" + str + ""
		+ str + "" + str + ""
		+ localCell1.getAccount() + "" + localCell1.getOrderType() + ""
		+ localCell1.getTimeInForce() + "" + localCell1.getSide() + ""
		+ localCell1.getExchange() + "" + localCell1.getOrderId() + ""
		+ localCell1.getOrderRef().getId() + "" + str + "";

	paramClientContext.processMessage(new FixMessage(str2));
	Log.pause(1L);
	str = DateTime.nowString();

	Cell localCell2 = localCell1;
	String str3 = "" + str + ""
		+ localCell2.getContract().getConid() + "" + localCell1.getOrderId()
		+ "" + localCell1.getQuantity() + ""
		+ localCell1.getFilledQuantity() + "" + localCell1.getQuantity() + "" + localCell1.getPrice()
		+ "" + str + "" + str + ""
		+ str + "" + localCell1.getAccount() + ""
		+ localCell1.getTimeInForce() + "" + localCell1.getSide() + ""
		+ localCell1.getOrderId() + "";

	paramClientContext.processMessage(new FixMessage(str3));
	Log.pause(1L);
	str = DateTime.nowString();

	String str4 = "" + str + ""
		+ localCell1.getContract().getConid() + "" + localCell1.getOrderId()
		+ "" + localCell1.getSide() + ""
		+ localCell1.getQuantity() + "" + localCell1.getFilledQuantity()
		+ "" + localCell1.getPrice() + "" + str + ""
		+ str + "" + str + "" + localCell1.getAccount()
		+ "" + localCell1.getOrderType() + "" + localCell1.getTimeInForce() + ""
		+ localCell1.getSide() + "" + localCell1.getExchange() + ""
		+ localCell1.getOrderId() + "" + localCell1.getOrderRef().getId() + ""
		+ str + "";

	paramClientContext.processMessage(new FixMessage(str4));
	if (!bool) {
	    return;
	}
	Log.info("");
    }
}
