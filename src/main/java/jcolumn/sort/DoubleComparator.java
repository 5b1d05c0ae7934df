package jcolumn.sort;

import java.util.Comparator;

import jclient.Row;

/**
 * Class used to compare rows using double number
 */
public abstract class DoubleComparator implements Comparator {
    /**
     * Gets the double value out of a row
     * @param row
     */
    public abstract double getDoubleValue(Row row);

    /**
     * Passed on to the numeric comparison of the two values.
     * @return boolean, defaults to false
     */
    protected boolean isDescending() {
        return false;
    }

    final public int compareValues(Row row1, Row row2) {
        // A null row counts as Double.MAX_VALUE, so it compares like the largest value.
        final double d1 = (row1 == null) ? Double.MAX_VALUE : getDoubleValue(row1);
        final double d2 = (row2 == null) ? Double.MAX_VALUE : getDoubleValue(row2);

        return SortUtils.compareNumbers(d1, d2, isDescending());
    }

    public int compare(Object o1, Object o2) {
        return compareValues((Row)o1, (Row)o2);
    }
}
