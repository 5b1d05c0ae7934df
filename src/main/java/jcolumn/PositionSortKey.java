/*
 * Double comparator that sorts rows by the given position column's sort value, reporting itself as
 * descending.
 */
package jcolumn;

import jclient.Row;

class PositionSortKey extends jcolumn.sort.DoubleComparator {
    private final AbstractPositionColumn column;

    /**
     * @param column
     */
    PositionSortKey(AbstractPositionColumn column) {
        this.column = column;
    }

    @Override
    public double getDoubleValue(Row ra) {
	    return column.getSortValue(ra);
    }

	@Override
	protected boolean isDescending()
	{
		return true;
	}

}
