package pelbetec.privatehk;

import jclient.Cell;

import trader.order.OrderHotkeys;
import trader.order.OrderSource;
import trader.order.proc.OrderProcessListener;

class OrderSubmitListener implements OrderProcessListener
{
	public void onOrder(OrderSource source, Cell c)
	{
		// Every order passed in gets the SUBMIT hotkey applied; the source argument is not
		// consulted.
		SimulationMgrClosure28.getClient().getOrderManager().applyHotkey(c, OrderHotkeys.SUBMIT);
	}

	OrderSubmitListener(SimulationMgrClosure28 dispatcher)
	{
		owner = dispatcher;
	}

	final SimulationMgrClosure28 owner;
}
