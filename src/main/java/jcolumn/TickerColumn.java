package jcolumn;

import jclient.Row;

/**
 * A column of ticker pages: the value of a row comes from the market data of the row's instrument.
 * The sort id names the column's sort order and header text among the ticker columns.
 */
public abstract class TickerColumn extends Column implements RowValueSource, jcolumn.sort.ComparatorSource {
	private final int sortId;

	protected TickerColumn(int id, int sortId, ColumnCategory... categories) {
		super(id, categories);
		this.sortId = sortId;
	}

	public int getSortId() {
		return sortId;
	}

	/** The row's value; null leaves the cell blank. A column that only formats its cells gives its display value. */
	public Object getValue(Row row) {
		return getDisplayValue(row);
	}

	/** The text or number the cell shows for the row; null leaves it blank. */
	public Object getDisplayValue(Row row) {
		return null;
	}

	/** What the column chooser says of the column; set with its header when it is put into a layout. */
	protected String descriptionText;

	/** The header's tooltip: the column's tooltip, or else what it shows. */
	@Override
	public String getHeaderToolTip(jtable.basic.TableView view) {
		String tip = super.getHeaderToolTip(view);
		// The description stands in only when TableColumnTips is enabled and the column has no
		// tooltip of its own. It is null until set.
		return tip == null && jtable.basic.TableColumnTips.enabled ? descriptionText : tip;
	}

	/** The session the column's table belongs to. */
	protected jclient.ClientContext getClient() {
		return getContext();
	}

	/** The number the layouts know the column by: its id. */
	protected int getLayoutVersion() {
		return getId();
	}

	/** Puts the column into the layout under the given number; columns set their header texts here. */
	public void applyLayout(jclient.ClientContext context, Layout layout, int index) {
		// This must call super.initColumn directly. Calling initColumn would come back here and
		// recurse without end.
		super.initColumn(context, layout, index);
	}

	/** A layout puts its columns in through initColumn: a ticker column applies the layout. */
	@Override
	public void initColumn(jclient.ClientContext context, Layout layout, int id) {
		// Routes to applyLayout, so a subclass's applyLayout runs whichever entry point the layout
		// uses.
		applyLayout(context, layout, id);
	}

	/** The feature selector item that offers the column; none for a column always offered. */
	public feature.selector.SelectionItem getSelectorType() {
		return null;
	}

	/** Whether the page's quick filter may hide rows by the column's value. */
	public boolean isFilterable() {
		return false;
	}

	/** The message told to a user who picks the column without its data; none for a column always available. */
	public feature.messages.MessageType getMessageType() {
		return null;
	}

	/** The parameters of the subscription page the column's message links to; none without such a page. */
	public String getServiceParameters() {
		return null;
	}

	/** Whether the user's permissions give the column's data. */
	public boolean isAvailable() {
		return true;
	}

	/** A click on a cell of the column; the row is the cell's row. A plain ticker column does nothing with it. */
	public void onMouseClick(jtable.basic.TableView table, Object row, java.awt.event.MouseEvent e) {
	}

	@Override
	public void cellReleased(jtable.basic.TableView view, Object row, java.awt.event.MouseEvent e) {
		// A mouse release on a cell counts as a click on it.
		onMouseClick(view, row, e);
	}

	/** Numeric values sort by their number; a row without one sorts after every number. */
	public double valueFor(Row row) {
		Object value = getValue(row);
		// Strings and null alike sort by Double.MAX_VALUE, the same key as a row without a value.
		return value instanceof Number ? ((Number) value).doubleValue() : Double.MAX_VALUE;
	}

	/**
	 * Each column gets its own comparator, made together with the column.
	 */
	private final java.util.Comparator defaultSort = new TickerDefaultSort(this);

	/** Rows sort by the column's values (valueFor); rows without a contract sort after the others. */
	public java.util.Comparator getComparator(jcolumn.sort.SortModel model) {
		return defaultSort;
	}
}
