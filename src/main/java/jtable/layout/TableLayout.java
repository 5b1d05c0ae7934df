package jtable.layout;

/**
 * How a table shows its rows: the height of a row and the gap between cells. A view that shows
 * the same rows in a panel of its own lays them out alike.
 */
public class TableLayout {
	private final int rowHeight;
	private final int gap;

	public TableLayout(int rowHeight, int gap) {
		this.rowHeight = rowHeight;
		this.gap = gap;
	}

	/** The layout the table has now */
	public static TableLayout of(javax.swing.JTable table) {
		// Only the horizontal intercell spacing becomes the gap; the vertical spacing is not kept.
		return new TableLayout(table.getRowHeight(), table.getIntercellSpacing().width);
	}

	public int getRowHeight() {
		return rowHeight;
	}

	public int getGap() {
		return gap;
	}
}
