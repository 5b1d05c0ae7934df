package jcolumn;

/**
 * The column sets the windows build their layouts from: the quote matrix, the option chain
 * (chain, secondary and base views) and the default set of the main pages.
 */
public class ColumnRegistry {
	public static final ColumnRegistry QUOTE_MATRIX = new ColumnRegistry("Quote Matrix");
	public static final ColumnRegistry CHAIN = new ColumnRegistry("Chain");
	public static final ColumnRegistry SECONDARY = new ColumnRegistry("Secondary");
	public static final ColumnRegistry BASE = new ColumnRegistry("Base");
	public static final ColumnRegistry defaultColumns = new ColumnRegistry("Default");

	private final String name;
	private Layout layout;

	private ColumnRegistry(String name) {
		this.name = name;
	}

	/** A new, independent layout of this set. */
	public Layout createLayout() {
		return new Layout(name);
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
}
