package jcolumn;

/**
 * A named set of columns with its column order and widths, from which a layout is made:
 * populate adds the set's own columns, depopulate takes them away again.
 */
public class ColumnSet {
	private final String name;
	private final int[] order;
	private final int[] width;
	private final boolean locked;

	public ColumnSet(String name, int[] order, int[] width) {
		this(name, order, width, false);
	}

	public ColumnSet(String name, int[] order, int[] width, boolean locked) {
		this.name = name;
		this.order = order;
		this.width = width;
		this.locked = locked;
	}

	public String getName() {
		return name;
	}

	public int[] getOrder() {
		return order;
	}

	public int[] getWidth() {
		return width;
	}

	public boolean isLocked() {
		return locked;
	}

	/** The ids of the set's columns, in their order. */
	protected int[] columnIds() {
		return order;
	}

	/** Adds the set's columns. */
	public void populate(Columns cols) {
		// Defaults go first, so extra columns come after them; addColumn skips ids the list
		// already holds.
		addDefaultColumns(cols);
		addExtraColumns(cols);
	}

	/** Takes the set's columns away. */
	public void depopulate(Columns cols) {
		int[] ids = columnIds();
		// A null order removes nothing, and ids the list lacks are passed over.
		for (int i = 0; ids != null && i < ids.length; i++) {
			Column c = cols.getColumn(ids[i]);
			if (c != null) {
				cols.remove(c);
			}
		}
	}

	public void addDefaultColumns(Columns columns) {
		int[] ids = columnIds();
		for (int i = 0; ids != null && i < ids.length; i++) {
			columns.addColumn(ids[i]);
		}
	}

	/**
	 * Adds nothing here, so populate gives just the columns of the order.
	 */
	public void addExtraColumns(Columns columns) {
	}

	/** A new layout holding the set's columns, each put into the layout (its header), sized by its widths. */
	public Layout createLayout() {
		Layout layout = new Layout(name);
		populate(layout.getColumns());
		// Each column is told its layout and own id; no context is passed.
		for (Object c : layout.getColumns()) {
			((Column) c).initColumn(null, layout, ((Column) c).getId());
		}
		// Widths pair with order by index, and the shorter array bounds the loop. For example,
		// three ids with two widths size only the first two columns.
		for (int i = 0; order != null && width != null && i < order.length && i < width.length; i++) {
			Column c = layout.getColumns().getColumn(order[i]);
			if (c != null) {
				c.setWidth(width[i]);
			}
		}
		return layout;
	}

	public boolean isEditable() {
		return !locked;
	}

	public boolean isUserSelectable() {
		return true;
	}

	public boolean isCustomizable() {
		return true;
	}

	public String toString() {
		return name;
	}
}
