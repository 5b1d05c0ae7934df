package veldaren.table.sparse;

import java.util.ArrayList;
import java.util.List;

import jclient.Row;
import jclient.TickerItem;

import jtable.basic.RowList;
import jtable.basic.TableColumnList;
import jtable.basic.TableView;

/**
 * The one-row source of a sparse table: the row view whose cells the sparse model's columns show,
 * the sub-columns those columns bring along, and the table that shows them. While frozen, updates
 * of the row are not passed on.
 */
public class SourceTableModel extends TableView {
	private TickerItem rowView;
	private SparseTable table;
	private boolean frozen;
	private final List subColumns = new ArrayList();

	public SourceTableModel() {
		super(new TableColumnList());
	}

	/** the rows are the row view alone */
	protected RowList createRows() {
		return new SingleItemList(this, new ConstructorToken());
	}

	/**
	 * Static access to the same row as getSettings.
	 */
	static Row getRow(SourceTableModel model) {
		return model.rowView;
	}

	/** the row whose values the columns show */
	public Row getSettings() {
		return rowView;
	}

	public void setRowView(TickerItem rowView) {
		this.rowView = rowView;
		// Fires even while frozen, so a new row view shows at once.
		fireTableDataChanged();
	}

	/** the columns of the shown group columns, which the row view observes too */
	public List getSubColumns() {
		return subColumns;
	}

	public SparseTable getTable() {
		return table;
	}

	public void setTable(SparseTable table) {
		this.table = table;
	}

	public boolean isFrozen() {
		return frozen;
	}

	/** a frozen source keeps the values shown; unfreezing shows the current ones again */
	public void setFrozen(boolean frozen) {
		this.frozen = frozen;
		// Freezing fires nothing. Unfreezing fires a full data change so the values skipped while
		// frozen appear.
		if (!frozen) {
			fireTableDataChanged();
		}
	}

	protected void refreshRow(Object row) {
		// Updates made while frozen are dropped, not queued. Only the change fired on unfreeze
		// brings them in.
		if (!frozen) {
			super.refreshRow(row);
		}
	}

	public void dispose() {
		// close runs while the row view and the table are still set. The references are dropped
		// and the sub-columns cleared only after it.
		close();
		rowView = null;
		table = null;
		subColumns.clear();
	}
}
