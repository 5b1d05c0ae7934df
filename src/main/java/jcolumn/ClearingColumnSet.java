package jcolumn;

/**
 * Column set that only removes its columns.
 */
	 class ClearingColumnSet extends ColumnSet
	{
        /**
         * Column set with no columns of its own to add.
         */
        ClearingColumnSet(String name, int[] order, int[] width)
		{
			// The name, order and widths are passed to ColumnSet unchanged.
			super(name, order, width);
		}

		/**
		 * Remove all columns in set
		 * @param cols
		 */
		@Override
		public void depopulate(Columns cols)
		{	
			// Removes every column, not only those this set added.
			cols.clear();
		}
		
	 }
