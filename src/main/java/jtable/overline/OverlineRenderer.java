package jtable.overline;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import jtable.basic.BasicTable;
import jtable.basic.TableInfo;
import jtable.basic.TableView;
import jtable.jtsrow.JtsRow;

/**
 * Shows the overlines of one overline type over the rows of a table: it keeps which rows show
 * theirs and repaints the table when that changes. The table is a JTable whose model is its
 * TableView.
 */
public class OverlineRenderer {
	private final JTable table;
	private final OverlineType type;
	/**
	 * Guarded by this object's lock; rows are matched by equals and hashCode.
	 */
	private final Set<JtsRow> shown = new HashSet<JtsRow>();

	public OverlineRenderer(TableInfo table, OverlineType type) {
		// Both public constructors cast to JTable; a table that is not one throws
		// ClassCastException.
		this((JTable) table, type);
	}

	protected OverlineRenderer(BasicTable table, OverlineType type) {
		this((JTable) table, type);
	}

	private OverlineRenderer(JTable table, OverlineType type) {
		this.table = table;
		this.type = type;
	}

	public OverlineType getType() {
		return type;
	}

	/** the rows the table shows */
	public TableView getTable() {
		// Throws ClassCastException when the table's model is not a TableView.
		return (TableView) table.getModel();
	}

	public TableColumnModel getColumnModel() {
		return table.getColumnModel();
	}

	public synchronized boolean isOverlineShown(JtsRow row) {
		return shown.contains(row);
	}

	/** Shows or hides the row's overline; the table is repainted by repaintOverlines. */
	public synchronized void setOverlineShown(JtsRow row, boolean show) {
		if (show) {
			shown.add(row);
		} else {
			shown.remove(row);
		}
	}

	/** Shows or hides the row's overline and repaints the table. */
	public void updateOverline(JtsRow row, boolean show) {
		// The set changes under the lock; the repaint runs after it is released.
		setOverlineShown(row, show);
		repaintOverlines();
	}

	/** Enables or disables the row's overline: it is shown while enabled. */
	public void setRowEnabled(JtsRow row, boolean enabled) {
		updateOverline(row, enabled);
	}

	public void repaintOverlines() {
		table.repaint();
	}

	/** an overline is seen where its row is shown and its columns have a width */
	protected boolean isOverlineVisible(int row, Overline overline, OverlineBounds rect) {
		// All must hold: a row past the end, a null rect or a width of zero hides the overline.
		return overline != null && row >= 0 && row < table.getRowCount() && rect != null && rect.getWidth() > 0;
	}

	/** Forgets the rows; the table no longer shows overlines of the type. */
	public synchronized void dispose() {
		shown.clear();
	}
}
