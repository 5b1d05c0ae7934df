package jcolumn;

/**
 * Default Column Set
 */
class OpenHighLowColumnSet extends ColumnSet
{

	/**
	 * Constructor
	 */
	OpenHighLowColumnSet(String name, int[] order, int[] width) {
		// Column set with open, high and low columns.
		super(name, order, width);
	}


	/**
	 * Populates columns with the default set
	 * @param cols
	 */
	@Override
	public void populate(Columns cols)
	{
		// Columns appear in this order.
		cols.add(StandardColumns.OPEN);
		cols.add(StandardColumns.HIGH);
		cols.add(StandardColumns.LOW);
	}

	/**
	 * Remove all columns in set
	 * @param cols
	 */
	@Override
	public void depopulate(Columns cols)
	{
		// Clears every column of cols, not only the three that populate added.
		cols.clear();
	}
}
