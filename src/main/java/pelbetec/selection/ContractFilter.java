/*
 * Accepts records on a tradable contract that have something to modify: an order row needs an
 * open, unlocked, modifiable order, and a contract row needs one modifiable order among the
 * contract's orders.
 */
package pelbetec.selection;

import java.util.Iterator;

import jclient.Cell;

import trader.order.OrderList;

class ContractFilter implements OrderFilter
{
	public boolean accepts(OrderRecord oe)
	{
		boolean validTarget = (oe.isContractRow() ? oe
				.getRow().getContract().isTradable()
				: (oe.isOrderRow()) ? oe.getRow()
						.getContract().isTradable() : false);
		if (validTarget && oe.isOrderRow())
		{
			Cell order = oe.getOrder();
			return order.getState().isOpen()
					? (!order.isLocked() && order.isModifiable())
					: false;
		}
		if (validTarget && oe.isContractRow())
		{
			OrderList orders = oe.getRow().getContract().getOrders();
			// Reset to false so an empty order list rejects the row; the loop stops at the first
			// modifiable order.
			validTarget = false;
			// any order of the contract that can be modified
			for (Iterator it = orders.iterator(); !validTarget
					&& it.hasNext();)
			{
				Cell curr = (Cell) it.next();
				validTarget = curr.isModifiable();
			}
		}
		return validTarget;
	}
}
