package trader.common.data.table;

import javax.swing.table.TableColumnModel;

import jclient.Row;
import javax.swing.table.TableModel;

import jtable.basic.PinkTable;
import jtable.basic.TableView;
import jtable.overline.OverlineDataType;

/**
 * A page table whose rows are data items, such as an option chain's calls and puts.
 */
public abstract class DataTable extends PinkTable implements jtable.row.RowOwner, javax.swing.table.TableModel {
	protected DataTable(TableModel model, TableColumnModel columns) {
		super(model, columns);
	}

	/**
	 * A table of the provider's content that shows data rows of the schema under the name; its
	 * columns show the schema's fields at the given indexes.
	 */
	protected DataTable(belvalio.IContentProvider provider, jcolumn.Layout layout, String name,
			jtable.row.RowSchema schema, TableColumnModel columns, int[] fields) {
		// The columns show the schema fields at the given indexes, in that order.
		super(new SchemaModel(schema, fields), columns);
		setName(name);
	}

	/** Shows these rows, each the values of the schema's fields, in place of the rows shown. */
	public void setDataRows(java.util.List<Object[]> rows) {
		((SchemaModel) getModel()).setRows(rows);
	}

	/** The model of a table of data rows: a row the values of its schema's fields. */
	private static class SchemaModel extends javax.swing.table.AbstractTableModel {
		private final jtable.row.RowSchema schema;
		private final int[] fields;
		private java.util.List<Object[]> rows = new java.util.ArrayList<Object[]>();

		SchemaModel(jtable.row.RowSchema schema, int[] fields) {
			this.schema = schema;
			this.fields = fields;
		}

		void setRows(java.util.List<Object[]> rows) {
			// The rows are copied into a new list, so later changes to the caller's list do not
			// show. The arrays themselves are shared.
			this.rows = new java.util.ArrayList<Object[]>(rows);
			fireTableDataChanged();
		}

		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return fields.length;
		}

		public String getColumnName(int column) {
			// The header is the schema field's name, translated.
			return ji18n.Language.translate(schema.getField(fields[column]));
		}

		public Object getValueAt(int row, int column) {
			Object[] values = rows.get(row);
			// A row array too short for a field gives null in that column instead of failing.
			return fields[column] < values.length ? values[fields[column]] : null;
		}
	}

	private final OverlineControl overlineControl = new OverlineControl();

	/** whether the table shows its overlines */
	public OverlineControl control() {
		return overlineControl;
	}

	/** The switch of a table's overlines. */
	public static class OverlineControl {
		/**
		 * Overlines are on by default.
		 */
		private boolean enabled = true;

		public boolean isOverlineEnabled() {
			return enabled;
		}

		public void setOverlineEnabled(boolean enabled) {
			this.enabled = enabled;
		}
	}

	/** the row's overline changed: the table shows it over the row again */
	public void processOverlineChange(jtable.jtsrow.JtsRow row) {
		// Rows that are not Row instances are ignored.
		if (row instanceof Row) {
			processOverlineChange((Row) row);
		}
	}

	/** Shows (or hides) the row's overline of the kind. */
	public void updateOverline(jtable.jtsrow.JtsRow row, OverlineDataType type, boolean show) {
		if (row instanceof Row) {
			setOverlineAvailable((Row) row, type, show);
		}
	}

	/** the model of the table's overline of the kind: a market data overline shows prices */
	protected jtable.overline.OverlineModel createOverlineModel(OverlineDataType type) {
		return feature.mdbuttons.MdButtonsUtilities.createOverline(type, true, false);
	}

	/** Shows the overline of the kind: the overline listeners of the view redraw it over all rows. */
	public void showOverline(OverlineDataType type) {
		TableView view = getSorter();
		// With no rows there is no range to fire. The range 0 to count-1 covers every row.
		if (view != null && view.getRowCount() > 0) {
			view.fireOverlineRangeChanged(0, view.getRowCount() - 1);
		}
	}

	/**
	 * The text of the cell under the mouse when the cell's column is too narrow to show all of it;
	 * otherwise null.
	 */
	public static String getValueIfColumnTooNarrow(javax.swing.JTable table, java.awt.event.MouseEvent event) {
		int row = table.rowAtPoint(event.getPoint());
		int col = table.columnAtPoint(event.getPoint());
		// A point outside any cell (-1), or an empty cell, gives no text.
		if (row < 0 || col < 0 || table.getValueAt(row, col) == null) {
			return null;
		}
		// The renderer is prepared as for painting, so its preferred width is the width the text
		// needs.
		java.awt.Component cell = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
		if (cell.getPreferredSize().width <= table.getColumnModel().getColumn(col).getWidth()) {
			return null;
		}
		// A label gives its shown text; other renderers fall back to the raw value.
		return cell instanceof javax.swing.JLabel ? ((javax.swing.JLabel) cell).getText() : String.valueOf(table.getValueAt(row, col));
	}

	// ---- rows kept in pairs: a left row and a right row per line (the calls and puts of a chain) ----
	private final RowMgr[] sides = { new RowMgr(), new RowMgr() };
	private final java.util.List<Row> registeredRows = new java.util.ArrayList<>();
	private final java.util.List<Row> groups = new java.util.ArrayList<>();
	private final java.util.HashSet<Row> selectedRows = new java.util.HashSet<>();
	private ColumnsMgr columns;

	/** A table of row pairs whose columns the manager makes from its layout. */
	protected DataTable(ColumnsMgr columns) {
		// Until the model's table is set on the next line but one, the model reports no rows and
		// no columns.
		this(new PairModel(), columns.getColumnModel());
		this.columns = columns;
		((PairModel) getModel()).table = this;
		getSelectionModel().addListSelectionListener(event -> {
			int row = getSelectedRow();
			if (!event.getValueIsAdjusting() && row >= 0) {
				// With no column selected, the left side is used. The view row is converted to the
				// model's row before it is looked up.
				int side = getSelectedColumn() < 0 ? 0 : columns.getSide(getSelectedColumn());
				onSelectionChanged(selectedRows, sides[side], convertRowIndexToModel(row));
			}
		});
	}

	/** The model of a pair table: one line a pair, each column read from its side's row. */
	private static class PairModel extends javax.swing.table.AbstractTableModel {
		DataTable table;

		public int getRowCount() {
			// The left side's count is the line count; both sides always grow together through
			// addRowPair.
			return table == null ? 0 : table.sides[0].getRowCount();
		}

		public int getColumnCount() {
			return table == null ? 0 : table.columns.getColumnModel().getColumnCount();
		}

		public Object getValueAt(int row, int column) {
			// Each column reads the row on its own side of that line.
			return table.columns.getValue(table.getRowAt(row, table.columns.getSide(column)), column);
		}

		public String getColumnName(int column) {
			return String.valueOf(table.columns.getColumnModel().getColumn(column).getHeaderValue());
		}
	}

	private void fireRowsChanged() {
		// Only a pair table fires here. A schema table's rows change through setDataRows.
		if (getModel() instanceof PairModel) {
			((PairModel) getModel()).fireTableDataChanged();
		}
	}

	/** Adds a line of a left and a right row; returns the width the line spans. */
	protected int addRowPair(Row left, Row right, int width) {
		// Both sides always get an entry, so line i of each side is the same pair.
		sides[0].add(left);
		sides[1].add(right);
		fireRowsChanged();
		return width;
	}

	/** Registers the row to be updated with the table; returns its index among the registered rows. */
	protected int registerRow(Row row) {
		// Every row is registered, but only a TableRow with a valid instrument gets a market data
		// feed. The returned index is the row's position in registration order.
		registeredRows.add(row);
		jclient.Instrument2 instrument = row.getInstrument();
		if (row instanceof TableRow && instrument != null && instrument.isValid()) {
			// as a page's rows do, the row asks for its top market data; each update shows it anew
			RowFeed feed = new RowFeed((TableRow) row);
			rowFeeds.add(feed);
			// The listener is added before data is requested, so updates that answer the request
			// reach the feed.
			instrument.getMarketData().addListener(feed);
			instrument.requestTopData(feed);
		}
		return registeredRows.size() - 1;
	}

	private final java.util.List<RowFeed> rowFeeds = new java.util.ArrayList<>();

	/** A registered row's market data: its updates and access changes show the row anew. */
	private static class RowFeed implements jclient.InstrumentListener, jclient.record.AccessListener<Object> {
		final TableRow row;

		RowFeed(TableRow row) {
			this.row = row;
		}

		public void instrumentChanged(jclient.InstrumentEvent event) {
			// invokeLater runs the update on the Swing event thread, whatever thread the event
			// came on.
			javax.swing.SwingUtilities.invokeLater(row::update);
		}

		public void onAccessLevelChanged(Object item, jclient.record.IAccessLevelListener.Action action) {
			javax.swing.SwingUtilities.invokeLater(row::update);
		}
	}

	/** Stops the market data of the registered rows. */
	private void stopRowFeeds() {
		for (RowFeed feed : rowFeeds) {
			// The list is cleared after the loop, so a later reset does not stop the same feeds
			// again.
			feed.row.getInstrument().getMarketData().removeListener(feed);
			feed.row.getInstrument().getMarketData().stop(feed);
		}
		rowFeeds.clear();
	}

	/** Adds a group row, whose pairs the table keeps together. */
	protected void addGroup(Row group) {
		groups.add(group);
	}

	/** the row of the line on the side (0 left, 1 right), or null */
	public Row getRowAt(int row, int side) {
		return sides[side].getRow(row);
	}

	/** the first row, left sides before right, that the filter accepts, or null */
	public Row findRow(RowFilter filter) {
		for (RowMgr side : sides) {
			for (int i = 0; i < side.getRowCount(); i++) {
				// Null rows are skipped, so the filter never sees null.
				if (side.getRow(i) != null && filter.accept(side.getRow(i))) {
					return side.getRow(i);
				}
			}
		}
		return null;
	}

	/** Updates each registered row and shows the rows anew. */
	protected void refreshRows() {
		for (Row row : registeredRows) {
			if (row instanceof TableRow) {
				((TableRow) row).update();
			}
		}
		refresh();
	}

	/** Shows the rows anew. */
	public void refresh() {
		fireRowsChanged();
		repaint();
	}

	public void onRowChanged(Row row) {
		int line = indexOfRow(row);
		// A row on neither side is only repainted.
		if (line >= 0 && getModel() instanceof PairModel) {
			((PairModel) getModel()).fireTableRowsUpdated(line, line);
		}
		repaint();
	}

	/** Forgets the registered rows, groups and selection. */
	public void reset() {
		// The feeds are stopped before the registered rows are forgotten; otherwise they would
		// keep updating rows no longer tracked.
		stopRowFeeds();
		registeredRows.clear();
		groups.clear();
		selectedRows.clear();
	}

	public void removeAllRows() {
		sides[0].clear();
		sides[1].clear();
		fireRowsChanged();
	}

	/** Empties the table. */
	public void clearRows() {
		// reset keeps the lines and removeAllRows keeps the registrations; only both together
		// empty the table.
		reset();
		removeAllRows();
	}

	public void dispose() {
		clearRows();
	}

	/** Puts a row's component (an editor, a button) into the table. */
	protected void installComponent(javax.swing.JTable parentTable, java.awt.Component component) {
		// The component goes into the given table, which need not be this one.
		parentTable.add(component);
	}

	/** A row was selected: it joins the selected rows. */
	protected void onSelectionChanged(java.util.HashSet rowSet, RowMgr rowMgr, int index) {
		Row row = rowMgr.getRow(index);
		if (row != null) {
			// A null row at the index adds nothing; rows are only ever added to the set here.
			rowSet.add(row);
		}
	}

	/** the line of the row on either side, or -1 */
	public int indexOfRow(Row row) {
		int index = sides[0].indexOf(row);
		// The left side is searched first, so a row on both sides gives its left line.
		return index >= 0 ? index : sides[1].indexOf(row);
	}

	// A data table of row pairs also serves as the model of the table that shows it.
	public void addTableModelListener(javax.swing.event.TableModelListener listener) {
		// Listeners go to the inner model, so this table, used as a TableModel, sends the events
		// of the model it shows.
		getModel().addTableModelListener(listener);
	}

	public void removeTableModelListener(javax.swing.event.TableModelListener listener) {
		getModel().removeTableModelListener(listener);
	}

	/** the table column of the model index, as its columns manager made it; null past the end */
	public ColumnAdapter columnAt(int modelIndex) {
		javax.swing.table.TableColumnModel model = columns.getColumnModel();
		for (int i = 0; i < model.getColumnCount(); i++) {
			// Only adapter columns match. The plain TableColumns that rebuildColumns makes are
			// never returned.
			if (model.getColumn(i).getModelIndex() == modelIndex && model.getColumn(i) instanceof ColumnAdapter) {
				return (ColumnAdapter) model.getColumn(i);
			}
		}
		return null;
	}
}
