package jcolumn;

/**
 * The P&L column; it can leave the opening position out of the P&L it shows.
 */
public class PAndLColumn extends Column {
	/**
	 * Fixed when the column is made; two columns with different ids can show P&L with and without
	 * the opening position.
	 */
	private final boolean excludingOpeningPosition;

	public PAndLColumn(int id, String name, boolean excludingOpeningPosition) {
		super(id, name);
		this.excludingOpeningPosition = excludingOpeningPosition;
	}

	public boolean isExcludingOpeningPosition() {
		return excludingOpeningPosition;
	}
}
