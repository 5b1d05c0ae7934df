/*
 * Replays a fixed sequence of three simulated order messages for the order selected in the
 * component, after clearing its fills and setting its state to O. Each message is built from the
 * order's fields and a fresh timestamp, and the client context processes them in order with a
 * short pause between them.
 */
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
    public void perform(ClientContext context, Component component) {
	boolean enabled = PrivateHotkeyAction.enabled;
	Cell order = SelectionHelper.getSelectedOrder(component);
	Cell selected = order;
	if (!enabled) {
	    if (selected == null) {
		Log.info("");
		return;
	    }
	    // Fills are reset before any field is read, so the filled quantity in all three messages
	    // is the value left by resetFills.
	    order.resetFills();
	    selected = order;
	}
	selected.setState(FixOrderState.O);

	Log.info("");
	String timestamp = DateTime.nowString();

	String firstMessage = "" + timestamp + ""
		+ order.getContract().getConid() + "" + order.getOrderId()
		+ "" + order.getSide() + ""
		+ order.getQuantity() + "" + order.getFilledQuantity() + "" + order.getQuantity()
		+ "" + order.getPrice() + "" + timestamp + ""
		+ timestamp + "" + timestamp + ""
		+ order.getAccount() + "" + order.getOrderType() + ""
		+ order.getTimeInForce() + "" + order.getSide() + ""
		+ order.getExchange() + "" + order.getOrderId() + ""
		+ order.getOrderRef().getId() + "" + timestamp + "";

	context.processMessage(new FixMessage(firstMessage));
	// The pause separates the messages, and the timestamp is read again after it, so each message
	// carries its own time.
	Log.pause(1L);
	timestamp = DateTime.nowString();

	// The second message carries fewer fields than the first: no order type, exchange or order
	// reference, and the side only once.
	String secondMessage = "" + timestamp + ""
		+ order.getContract().getConid() + "" + order.getOrderId()
		+ "" + order.getQuantity() + ""
		+ order.getFilledQuantity() + "" + order.getQuantity() + "" + order.getPrice()
		+ "" + timestamp + "" + timestamp + ""
		+ timestamp + "" + order.getAccount() + ""
		+ order.getTimeInForce() + "" + order.getSide() + ""
		+ order.getOrderId() + "";

	context.processMessage(new FixMessage(secondMessage));
	Log.pause(1L);
	timestamp = DateTime.nowString();

	String thirdMessage = "" + timestamp + ""
		+ order.getContract().getConid() + "" + order.getOrderId()
		+ "" + order.getSide() + ""
		+ order.getQuantity() + "" + order.getFilledQuantity()
		+ "" + order.getPrice() + "" + timestamp + ""
		+ timestamp + "" + timestamp + "" + order.getAccount()
		+ "" + order.getOrderType() + "" + order.getTimeInForce() + ""
		+ order.getSide() + "" + order.getExchange() + ""
		+ order.getOrderId() + "" + order.getOrderRef().getId() + ""
		+ timestamp + "";

	context.processMessage(new FixMessage(thirdMessage));
	if (!enabled) {
	    return;
	}
	Log.info("");
    }
}
