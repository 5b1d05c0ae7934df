package jcolumn;

/**
 * Column set with a single column
 */
class SingleColumnSet extends ColumnSet {

	/**
	 * Constructor
	 */
	SingleColumnSet(String name, int[] order, int[] width) {
		// The order and width arrays go to ColumnSet unchanged.
		super(name, order, width);
	}


	/**
	 * Populates columns with the column of id 393
	 * @param cols
	 */
	@Override
	public void populate(Columns cols) {
		// Adds the column by id rather than by reference; id 393 must exist.
		cols.addById(393);
	}
}
