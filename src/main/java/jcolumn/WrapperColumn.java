package jcolumn;

/**
 *	Column category used as a group wrapper; its position must not be below {@link #MIN_POSITION}.
 */
public class WrapperColumn extends ColumnCategory {
	/** Minimal position of a group wrapper */
	public static final int MIN_POSITION = 1000;
	
	/**
	 *	@param viewId group id
	 *	@param name category name
	 */
	public WrapperColumn(int viewId, String name) {
		// Checked before the superclass constructor runs, so an id below MIN_POSITION never
		// reaches ColumnCategory.
		super(checkPosition(viewId), name);
	}

	/**
	 * Checks if position is valid
	 * @param position position to check
	 * @return given position if ok 
	 */
	private static final int checkPosition(int position) {
		// MIN_POSITION itself is accepted.
		if(position < MIN_POSITION)
			throw new IllegalArgumentException("Group wrapper should have position > " + MIN_POSITION);
		return position;
	}
}
