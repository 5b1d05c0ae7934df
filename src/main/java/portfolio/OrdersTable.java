package portfolio;

import jclient.TablePage;

import jcolumn.Layout;

import jtable.basic.TableColumnList;
import jtable.layout.LayoutMode;

import trader.common.data.table.RowActionListener;

/**
 * The orders table of a portfolio page: its rows are orders, laid out as the layout and mode say; what the
 * user does on a row goes to the row action listener.
 */
public class OrdersTable extends TablePage {
	private final TablePage source;
	private final RowActionListener actionListener;
	private final LayoutMode mode;

	/**
	 * The mode, source and action listener are kept as given, and the source may be null.
	 */
	public OrdersTable(Layout layout, LayoutMode mode, TablePage source, RowActionListener actionListener) {
		// The table starts with an empty column list, and the given layout is applied right after.
		super(new TableColumnList());
		setLayout(layout);
		this.mode = mode;
		this.source = source;
		this.actionListener = actionListener;
	}

	/** the page whose orders this table lists; null for the session's */
	public TablePage getSource() {
		return source;
	}

	public RowActionListener getRowActionListener() {
		return actionListener;
	}

	public LayoutMode getMode() {
		return mode;
	}
}
