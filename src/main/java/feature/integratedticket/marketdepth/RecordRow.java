package feature.integratedticket.marketdepth;

import jclient.Cell;

/**
 * A row of a depth table that shows one of the user's working orders, at its limit price with
 * its quantity.
 */
class RecordRow extends DepthRow {
	private final DepthTable table;
	private final Cell order;

	RecordRow(DepthTable table, Cell order) {
		this.table = table;
		this.order = order;
		setInstrument(order.getInstrument());
		setName(order.getName());
		refresh();
	}

	/** the kind of the book's order rows, which the table highlights */
	static final int ORDER_ROW = 531;

	@Override
	public int getRowType() {
		return ORDER_ROW;
	}

	public Cell getOrder() {
		return order;
	}

	/** Takes the order's price and quantity again; true when the price moved, so the row may sort elsewhere. */
	boolean refresh() {
		// Compared before setting, since afterwards the row already holds the new price.
		double price = order.getLimitPrice();
		boolean moved = price != getPrice();
		setPrice(price);
		// The quantity is cut to a whole number: 150.7 shows as 150.
		setSize((int) order.getQuantity());
		return moved;
	}
}
