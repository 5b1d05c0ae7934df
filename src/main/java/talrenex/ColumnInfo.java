package talrenex;

/**
 * The id of a column as a window of its own reports it.
 */
public class ColumnInfo {
	/**
	 * Fixed at construction; the column keeps this id for its whole life.
	 */
	private final int colId;

	public ColumnInfo(int colId) {
		this.colId = colId;
	}

	public int getColId() {
		return colId;
	}
}
