package feature.blotter;

import jclient.Cell;
import jclient.Row;

/**
 * A row of the order blotter: one order. A click on its side selects the order, which the blotter's
 * actions (cancel, modify) then act on.
 */
public class BlotterRow extends Row {
	private final Cell order;
	private Cell selected;

	public BlotterRow(Cell order) {
		super(order.getContract());
		this.order = order;
	}

	@Override
	public Cell getCell() {
		// The row's own order, never the selected one.
		return order;
	}

	/** Selects the order: it is the one the blotter acts on; its watchers repaint it. */
	public void select(Cell cell) {
		// The cell must not be null, because refresh is called on it.
		selected = cell;
		cell.refresh();
	}

	public Cell getSelected() {
		return selected;
	}
}
