package jclient;

import javax.swing.SwingUtilities;

import talrenex.OrderId;

/**
 * Takes the user's change of an order row's size and limit price, on the event thread. An order
 * not sent yet takes them in place; one the server works is sent again as a modification.
 */
class OrderUpdater {
	private final ClientContext.OrderMonitor orders;

	OrderUpdater(ClientContext.OrderMonitor orders) {
		this.orders = orders;
	}

	/** Queues the change of the order to the quantity and the price text; transmit sends a sent order's change. */
	void post(OrderId orderId, Cell cell, long quantity, String price, boolean transmit) {
		// Returns at once; the change runs later on the event thread, not on the caller's thread.
		SwingUtilities.invokeLater(new DeferredOrderUpdate(this, orderId, cell, quantity, price, transmit));
	}

	/**
	 * The row's order, not sent yet, takes the quantity and the price given as text; false when
	 * the order was sent, is another order or the text is no price.
	 */
	static boolean tryUpdate(OrderUpdater updater, OrderId orderId, Cell cell, long quantity, String price) {
		// Only an order not yet sent (state NONE) whose id names this row is changed in place.
		if (cell.getOrderState() != jfix.FixOrderState.NONE || !orderId.names(String.valueOf(cell.getOrderId())))
			return false;
		double limit;
		try {
			// Surrounding spaces are allowed; a null, blank or non-numeric price text returns
			// false before the row is touched.
			limit = Double.parseDouble(price.trim());
		} catch (RuntimeException e) {
			return false;
		}
		cell.setQuantity(quantity);
		cell.setLimitPrice(limit);
		updater.orders.updateOrder(cell);
		return true;
	}

	/** The order takes the quantity and is placed again as a modification: sent with transmit, else kept untransmitted. */
	static void update(OrderUpdater updater, OrderId orderId, Cell cell, long quantity, boolean transmit, boolean whatIf) {
		// Only the quantity is changed here; the limit price stays as the row holds it.
		cell.setQuantity(quantity);
		updater.orders.placeOrder(cell, whatIf, true, transmit);
	}
}
