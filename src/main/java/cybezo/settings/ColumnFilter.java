package cybezo.settings;

/**
 * A filter on one column of a chart window's table, which the user switches on and off.
 */
public class ColumnFilter {
	private final String column;
	/**
	 * A new filter starts active, so it applies until toggled off.
	 */
	private boolean active = true;

	public ColumnFilter(String column) {
		this.column = column;
	}

	public String getColumn() {
		return column;
	}

	public boolean isActive() {
		return active;
	}

	/** switches the filter off when on, on when off */
	public void toggle() {
		active = !active;
	}

	@Override
	public String toString() {
		// The column name is the filter's text wherever it is listed.
		return column;
	}
}
