package jcolumn;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import jclient.BooleanListener;
import jclient.Cell;
import jclient.ClientContext;
import jclient.Row;

import ji18n.Language;

/**
 * Shows an order's total quantity. Each order the column has shown is told when the column is
 * shown again, so its total is brought up to date.
 */
class TotalQuantityColumn extends NonEditableOrderColumn {

	private static final long serialVersionUID = 1L;

	/** the id of the column: the FIX tag of the order quantity */
	static final int ID = 38;

	/** the orders the column has shown */
	private final transient Set<Cell> orders = Collections.newSetFromMap(new WeakHashMap<Cell, Boolean>());

	TotalQuantityColumn() {
		super(ID, ColumnGroups.QUANTITY);
		m_alignment = 4;
		setWidth(60);
	}

	@Override
	public void initColumn(ClientContext context, Layout layout, int id) {
		// Always uses ID, whatever id the layout gives.
		super.initColumn(context, layout, ID);
		headerText = Language.get("Total_Quantity");
	}

	/** A row without an order shows nothing. */
	@Override
	public Object getValue(Row row) {
		Cell c = row.getCell();
		if (c == null) {
			return null;
		}
		synchronized (orders) {
			orders.add(c);
		}
		return Double.valueOf(c.getTotalQuantity());
	}

	@Override
	public void setShown(boolean shown) {
		super.setShown(shown);
		Cell[] shownOrders;
		synchronized (orders) {
			// The set is copied under the lock and the listeners run outside it. That way getValue
			// can add orders while they are being told.
			shownOrders = orders.toArray(new Cell[0]);
		}
		for (Cell c : shownOrders) {
			// A new listener is made for each order on every call.
			BooleanListener listener = new TotalQuantityListener(this, c, getId());
			listener.onChanged(shown);
		}
	}
}
