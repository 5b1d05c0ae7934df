package trader.common.quote;

import javax.swing.JTable;

/**
 * The table of a quote panel: the quotes of the window's instruments. Its rows' top-of-book data
 * is subscribed at the priority the window gives.
 */
@SuppressWarnings("serial")
public class QuoteTable extends JTable implements pelbetec.selection.SelectableTable {
	private int topDataPriority;

	/** Subscribes the rows' top data at the given priority from now on. */
	public void propagateTopDataPrio(int priority) {
		// Only stores the priority; getTopDataPriority returns it.
		topDataPriority = priority;
	}

	public int getTopDataPriority() {
		return topDataPriority;
	}

	// --- the quotes the table shows: a row for each instrument, its bid and ask with their sizes from its market data

	private final Rows rows = new Rows();

	{
		// Runs after JTable's constructor, replacing JTable's default model with the rows.
		setModel(rows);
	}

	/** the instruments of the table's rows and their quotes */
	public class Rows extends javax.swing.table.AbstractTableModel {
		private final java.util.List<jclient.Instrument2> instruments = new java.util.concurrent.CopyOnWriteArrayList<jclient.Instrument2>();
		/**
		 * These are tag keys; each header is the tag's text. The order must line up with the
		 * fields array in getValueAt.
		 */
		private final String[] names = { "Symbol", "Bid_Size", "Bid", "Ask", "Ask_Size" };

		public int getRowCount() {
			return instruments.size();
		}

		public int getColumnCount() {
			return names.length;
		}

		@Override
		public String getColumnName(int column) {
			return new trader.common.tag.Tag(names[column]).text();
		}

		public Object getValueAt(int row, int column) {
			jclient.Instrument2 instrument = instruments.get(row);
			jclient.MarketData data = instrument.getMarketData();
			// Indexed by column. Column 0, the symbol, has no market data field and gets a null
			// placeholder.
			jclient.record.SnapshotMarketData[] fields = { null, jclient.record.SnapshotMarketData.BID_SIZE, jclient.record.SnapshotMarketData.BID,
					jclient.record.SnapshotMarketData.ASK, jclient.record.SnapshotMarketData.ASK_SIZE };
			if (column == 0) {
				return instrument.getDescription();
			}
			double value = data.get(fields[column]);
			// A field equal to Double.MAX_VALUE counts as having no value, and its cell gets null.
			if (value == Double.MAX_VALUE) {
				return null;
			}
			// Bid and ask come out as text with two decimals in the default locale, for example
			// 101.5 gives "101.50". Sizes are cut to a whole number, so 300.9 gives 300.
			return column == 2 || column == 3 ? String.format("%.2f", value) : (Object) Long.valueOf((long) value);
		}

		public void setInstruments(java.util.List<jclient.Instrument2> list) {
			instruments.clear();
			instruments.addAll(list);
			// Signals that everything changed, so the table reads the row count again.
			fireTableDataChanged();
		}

		/** the instruments of the selected rows */
		public trader.common.RowList getSelectedRows() {
			trader.common.RowList list = new trader.common.RowList();
			for (int row : QuoteTable.this.getSelectedRows()) {
				// Selection indices are in view order, so they are turned into model indices
				// before the instruments are looked up; sorting can make the two orders differ.
				list.add(instruments.get(convertRowIndexToModel(row)));
			}
			return list;
		}
	}

	public Rows quoteTableModel() {
		return rows;
	}

	/** records of the instruments of the selected rows */
	public pelbetec.selection.OrderRecord[] getSelections(pelbetec.selection.SelectionProvider provider) {
		trader.common.RowList selected = rows.getSelectedRows();
		pelbetec.selection.OrderRecord[] records = new pelbetec.selection.OrderRecord[selected.size()];
		for (int i = 0; i < records.length; i++) {
			// Each record wraps one selected instrument, with null as its second argument, in
			// selection order.
			records[i] = new pelbetec.selection.OrderRecord(selected.get(i), null, provider);
		}
		return records;
	}

	/** Pink mode draws pink grid lines. */
	public void goPink(boolean pink) {
		// Without pink, the grid goes back to the look and feel's own grid colour.
		setGridColor(pink ? jtable.basic.PinkTable.PINK_GRID_COLOR : javax.swing.UIManager.getColor("Table.gridColor"));
	}

	// --- the right-click menu of the table's layout, and the rows that fit its view

	private final jclient.popup.PopupMenuBuilder layoutPopup = new jclient.popup.PopupMenuBuilder();

	public jclient.popup.PopupMenuBuilder layoutPopupAdapter() {
		return layoutPopup;
	}

	/** how many rows the table's view shows without scrolling */
	public int getVisibleRowCount() {
		java.awt.Container parent = getParent();
		// Inside a viewport the viewport's height is used, because the table itself can be taller.
		// For example, a height of 170 with 16-pixel rows gives 10.
		int height = parent instanceof javax.swing.JViewport ? parent.getHeight() : getHeight();
		// The inner max guards against a row height of 0. The outer max reports at least one row,
		// even when the height is 0.
		return Math.max(1, height / Math.max(1, getRowHeight()));
	}
}
