package jcolumn;

/**
 * The column sets the windows build their layouts from: the quote matrix, the option chain
 * (chain, secondary and base views) and the default set of the main pages.
 */
public class ColumnRegistry {
	/**
	 * FIRST_ID to FIFTH_ID read DefaultColumnIds.BASIC_PRESET_IDS while the class loads. Fewer
	 * than five entries there makes class initialisation fail.
	 */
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

	/** the columns of a portfolio tree, in the order of the basic preset */
	public static final int FIRST_ID = DefaultColumnIds.BASIC_PRESET_IDS[0];
	public static final int SECOND_ID = DefaultColumnIds.BASIC_PRESET_IDS[1];
	public static final int THIRD_ID = DefaultColumnIds.BASIC_PRESET_IDS[2];
	public static final int FOURTH_ID = DefaultColumnIds.BASIC_PRESET_IDS[3];
	public static final int FIFTH_ID = DefaultColumnIds.BASIC_PRESET_IDS[4];

	private final ColumnSet columnSet;
	private Layout layout;

	private ColumnRegistry(ColumnSet columnSet) {
		this.columnSet = columnSet;
	}

	/** A new, independent layout of this set, holding the set's columns of the ticker catalogue. */
	public Layout createLayout() {
		Layout layout = columnSet.createLayout();
		Columns columns = layout.getColumns();
		// A snapshot of the columns the set made. Only columns added after it get initColumn
		// below, with a null context, so getContext falls back to the client instance.
		java.util.List made = new java.util.ArrayList(columns);
		int[] visible = getVisibleColumnIds();
		for (int i = 0; i < visible.length; i++) {
			columns.includeColumn(visible[i]);
		}
		int[] hidden = getHiddenColumnIds();
		// Runs after the includes, so an id that is both visible and hidden ends excluded.
		for (int i = 0; i < hidden.length; i++) {
			columns.excludeColumn(hidden[i]);
		}
		// The order is set before onAdd, which includes the visible ids again for sets that
		// override it.
		applyOrder(columns);
		onAdd(columns);
		for (Object c : columns) {
			if (!made.contains(c))
				((Column) c).initColumn(null, layout, ((Column) c).getId());
		}
		layout.setFixed(isFixed());
		return layout;
	}

	/** the column appended after a set's own columns */
	protected final int extraColumnId = 23;
	/** the extended market's column, the last of the extended columns */
	protected final int extendedColumnId = DefaultColumnIds.EXTENDED_IDS[DefaultColumnIds.EXTENDED_IDS.length - 1];
	/** the column a set hides while the extended market is shown: the first of the extended columns */
	protected final int extendedHiddenId = DefaultColumnIds.EXTENDED_IDS[0];

	/** Whether the user may not change the set's layouts. */
	public boolean isFixed() {
		return columnSet.isLocked();
	}

	protected belvalio.Settings getSettings() {
		return jclient.ClientContext.getInstance().getSettings();
	}

	/** the set's own columns, in their order */
	protected int[] baseVisibleIds() {
		// A set without an order shows no columns of its own.
		return columnSet.getOrder() == null ? new int[0] : columnSet.getOrder();
	}

	/** the columns that stay hidden while not displayed */
	protected int[] baseHiddenIds() {
		return DefaultColumnIds.HIDDEN_IDS;
	}

	/** the columns of the extended presets' extra part, which a plain page does not show */
	protected int[] commonHiddenIds() {
		return DefaultColumnIds.EXTENDED_EXTRA_IDS;
	}

	/** The columns a new layout of the set shows. */
	protected int[] getVisibleColumnIds() {
		return baseVisibleIds();
	}

	/** The columns a new layout of the set keeps off; a plain set keeps none off. */
	protected int[] getHiddenColumnIds() {
		return new int[0];
	}

	/** Puts the set's visible columns in their order: each directly after the one before it. */
	protected void applyOrder(Columns source) {
		int[] visible = getVisibleColumnIds();
		// Starts at 1, so the first visible column stays where it is. A missing id breaks the
		// chain. With visible {3, 4, 5} and 4 absent, neither 4 nor 5 is moved.
		for (int i = 1; i < visible.length; i++) {
			Column anchor = source.findColumn(visible[i - 1]);
			Column column = source.findColumn(visible[i]);
			if (anchor != null && column != null) {
				source.moveColumn(column, source.indexOf(anchor) + 1);
			}
		}
	}

	/** Told when the set is added to a layout's columns: its visible columns are shown. */
	public void onAdd(Columns target) {
		int[] visible = getVisibleColumnIds();
		for (int i = 0; i < visible.length; i++) {
			target.includeColumn(visible[i]);
		}
	}

	/** Told when the set is taken off a layout's columns: its visible columns go. */
	public void onRemove(Columns target) {
		int[] visible = getVisibleColumnIds();
		for (int i = 0; i < visible.length; i++) {
			target.removeColumnById(visible[i]);
		}
	}

	static int[] append(int[] ids, int id) {
		return IntArrays.merge(ids, new int[] {id});
	}

	static int[] appendAll(int[] ids, int[] more) {
		return IntArrays.merge(ids, more);
	}

	/** a registry of the named preset order; its layouts are fixed when it is read only */
	protected ColumnRegistry(String name, boolean readOnly) {
		// The set is read only here, so isFixed reports its layouts as fixed.
		this(new ColumnSet(name, null, null, readOnly));
	}

	/** The shared layout of this set, made on first use. */
	public synchronized Layout getLayout() {
		// Made once, under the lock, and shared by every caller. Use createLayout for a layout of
		// one's own.
		if (layout == null) {
			layout = createLayout();
		}
		return layout;
	}

	/** The ids of the fixed, limited column set. */
	static int[] limitedColumnIds() {
		// A new array on each call, so a caller may change it.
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
