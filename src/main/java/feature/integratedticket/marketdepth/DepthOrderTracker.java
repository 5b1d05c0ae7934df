package feature.integratedticket.marketdepth;

import jclient.Cell;

import trader.common.TicketContext;
import trader.common.order.OrderTracker;
import trader.order.OrderStore;

/**
 * Follows the orders of the ticket's instrument; with an order store, only those it holds.
 */
class DepthOrderTracker extends OrderTracker {
	private final OrderStore orders;
	private final TicketContext context;

	DepthOrderTracker(OrderStore orders, TicketContext context) {
		this.orders = orders;
		this.context = context;
	}

	@Override
	public boolean accepts(Cell order) {
		// An order without an instrument is never accepted; the ticket's instrument is read on
		// every call, so a change of it takes effect at once.
		return order.getInstrument() != null && order.getInstrument().equals(context.getInstrument())
				&& (orders == null || orders.holds(order));
	}
}
