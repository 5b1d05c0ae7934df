package jcolumn;

/**
 * Default Column Set.
 */
class DefaultColumnSetB extends ColumnSet
{
	/**
	 * Constructor
	 */
	DefaultColumnSetB(String name, int[] order, int[] width, boolean locked)
	{
		// Passes the locked flag through to the set.
		super(name, order, width, locked);
	}


	/**
	 * Populates columns with the default set of columns
	 * @param cols
	 */
	@Override
	public void populate(Columns cols)
	{
	   // Adds the columns in this order, so they appear open, high, low.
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
		cols.clear();
	}
	
 }
