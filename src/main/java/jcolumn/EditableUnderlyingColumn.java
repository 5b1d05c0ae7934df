package jcolumn;

import java.util.Comparator;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableCellEditor;
import javax.swing.text.PlainDocument;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Row;
import jclient.TablePage;

import jtable.basic.TableView;

import jutils.Log;

import trader.common.document.DocumentTextField;

/**
 * A column showing each row's underlying symbol, into which the user may type a symbol: the
 * typed symbol becomes the row's contract through the page's symbol entry. A right click in the
 * empty editor stops editing (EditStopClickListener). Rows sort by the underlying symbol.
 */
public abstract class EditableUnderlyingColumn extends TickerColumn {
	/** Rows sort by their underlying symbol's text. */
	static final Comparator comparator = new jcolumn.sort.TextColumnSorter() {
		// Sorts by the symbol without its exchange.
		public String getStringValue(Row row) {
			return Log.toText(getUnderlyingSymbol(row, false));
		}
	};

	/** The layout the column was put into, which says whether underlyings are shown. */
	protected transient Layout underlyingLayout;

	/**
	 * One editor is shared by every row of the column.
	 */
	final TableCellEditor cellEditor;

	protected EditableUnderlyingColumn(int id, int sortId) {
		super(id, sortId);
		DocumentTextField field = new DocumentTextField(new PlainDocument());
		// Stops editing on a right click in the empty editor.
		field.addMouseListener(new EditStopClickListener(this, field));
		cellEditor = new DefaultCellEditor(field);
	}

	@Override
	public void initColumn(ClientContext context, Layout layout, int id) {
		// The base class is set up first; the layout is then kept for the underlying display.
		super.initColumn(context, layout, id);
		underlyingLayout = layout;
	}

	/** The icon renderer of the cells; none unless a column shows icons. */
	public RightIconBaseRenderer getIconRenderer() {
		return null;
	}

	/** The tooltip of the column's header in the table. */
	public String getColumnTooltip(TableView tv) {
		return tooltip;
	}

	@Override
	public String getHeaderToolTip(TableView view) {
		// When column tips are off, the header shows no tooltip at all.
		return jtable.basic.TableColumnTips.enabled ? getColumnTooltip(view) : null;
	}

	/** The symbol of the row's underlying, or the row's own where it has none; with its exchange when full. */
	public static String getUnderlyingSymbol(Row row, boolean full) {
		Instrument2 instrument = row.getInstrument();
		// A row without an instrument gives null; one without an underlying shows its own symbol.
		Instrument2 underlying = instrument == null ? null : instrument.getUnderlying();
		Instrument2 shown = underlying != null ? underlying : instrument;
		if (shown == null) {
			return null;
		}
		// Full gives the name with its exchange; otherwise only the symbol.
		return full ? shown.getName(true) : shown.getSymbol();
	}

	@Override
	public boolean isCellEditable(TableView table, Object row) {
		// Only an editable TablePage allows editing, which is what lets setValue cast to
		// TablePage.
		return table instanceof TablePage && !((TablePage) table).isReadOnly();
	}

	@Override
	public TableCellEditor getCellEditor(TableView table, Object row) {
		return cellEditor;
	}

	/**
	 * The typed text is trimmed and entered as the row's symbol; the page's symbol entry turns it
	 * into the contract.
	 */
	@Override
	public void setValue(TableView table, Object row, Object value) {
		((TablePage) table).getSymbolEntry().enterSymbol(Log.toText(value).trim(), (Row) row);
	}
}
