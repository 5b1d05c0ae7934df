package jcolumn;

/**
 * The column sets the windows build their layouts from: the quote matrix, the option chain
 * (chain, secondary and base views) and the default set of the main pages.
 */
public class ColumnRegistry {
	public static final ColumnRegistry QUOTE_MATRIX = new ColumnRegistry(new DefaultColumnSet("Quote Matrix", null, null));
	public static final ColumnRegistry CHAIN = new ColumnRegistry(new ColumnSet("Chain", new int[] {BidPriceColumn.ID, AskPriceColumn.ID, LastPriceColumn.ID}, null));
	public static final ColumnRegistry SECONDARY = new ColumnRegistry(new ColumnSet("Secondary", null, null));
	public static final ColumnRegistry BASE = new ColumnRegistry(new ColumnSet("Base", null, null));
	public static final ColumnRegistry defaultColumns = new ColumnRegistry(new DefaultColumnSet("Default", null, null));

	/** the set of the ticker layouts of the pages, and that of their order layouts */
	public static final ColumnRegistry TICKER_LAYOUT = defaultColumns;
	/** the kind of the pages of tickers */
	public static final ColumnRegistry TICKERS = TICKER_LAYOUT;
	public static final ColumnRegistry ORDER_LAYOUT = new ColumnRegistry(new ColumnSet("Orders", null, null));

	private final ColumnSet columnSet;
	private Layout layout;

	private ColumnRegistry(ColumnSet columnSet) {
		this.columnSet = columnSet;
	}

	/** A new, independent layout of this set, holding the set's columns of the ticker catalogue. */
	public Layout createLayout() {
		return columnSet.createLayout();
	}

	/** The shared layout of this set, made on first use. */
	public synchronized Layout getLayout() {
		if (layout == null) {
			layout = createLayout();
		}
		return layout;
	}

	/** The ids of the fixed, limited column set. */
	static int[] limitedColumnIds() {
		return new int[] {530, 531, 532, 533, 534};
	}

	/** the market scanner's columns, and its default layout offered on a layout upgrade */
	public static final ColumnRegistry SCANNER = new ColumnRegistry(new ColumnSet("Scanner", null, null));
	/** the indicator columns, primary and secondary, of the configure dialog's Indicators section */
	public static final ColumnRegistry PRIMARY_INDICATORS = new ColumnRegistry(new ColumnSet("Primary Indicators", null, null));
	public static final ColumnRegistry SECONDARY_INDICATORS = new ColumnRegistry(new ColumnSet("Secondary Indicators", null, null));
	public static final ColumnRegistry SCANNER_DEFAULT = new ColumnRegistry(new DefaultColumnSet("Scanner Default", null, null));

	/** a registry of a named set of the catalogue's columns in the given order, as a tool's own tables use */
	protected ColumnRegistry(String name, int[] order) {
		this(new ColumnSet(name, order, null));
	}
}
