package jcolumn.sort;

import java.util.Comparator;

import jclient.Row;

/**
 * Class to compare rows by strings
 */
public abstract class TextColumnSorter implements Comparator {
    /**
     * Gets the string value out of a row
     * @param row
     */
    public abstract String getStringValue(Row row);

    final public int compareValues(Row row1, Row row2) {
        final String val1 = (row1 == null) ? null : getStringValue(row1);
        final String val2 = (row2 == null) ? null : getStringValue(row2);

        return SortUtils.compareStrings(val1, val2);
    }

    public int compare(Object o1, Object o2) {
        return compareValues((Row)o1, (Row)o2);
    }
}
