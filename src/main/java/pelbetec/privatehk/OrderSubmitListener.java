/*
 * Applies the SUBMIT hotkey to each order cell it receives, through the order manager of the
 * client that DeactivateAllOrdersAction exposes statically, regardless of the order source.
 */
package pelbetec.privatehk;

import jclient.Cell;

import trader.order.OrderHotkeys;
import trader.order.OrderSource;
import trader.order.proc.OrderProcessListener;

class OrderSubmitListener implements OrderProcessListener
{
	public void onOrder(OrderSource source, Cell c)
	{
		DeactivateAllOrdersAction.getClient().getOrderManager().applyHotkey(c, OrderHotkeys.SUBMIT);
	}

	OrderSubmitListener(DeactivateAllOrdersAction dispatcher)
	{
		owner = dispatcher;
	}

	final DeactivateAllOrdersAction owner;
}
