/*
 * Orders rows by the trailing key that TrailingKeyColumn reads for each row, using
 * TrailingKey.compareWith when both keys are present.
 */
package jcolumn;

import java.util.Comparator;

import jclient.Row;

import jfix.TrailingKey;

class TrailingKeyComparator implements Comparator {
    public int compare(Object row1, Object row2) {
        return compareTrailingKeys((Row)row1, (Row)row2);
    }

    // Rows without a trailing key sort after rows that have one.
    public int compareTrailingKeys(Row row1, Row row2) {
        TrailingKey tkey1 = TrailingKeyColumn.getTrailingKey(row1);
        TrailingKey tkey2 = TrailingKeyColumn.getTrailingKey(row2);
        if(!Column.skipChecks) {
            // The first row's missing key is checked before the second row's.
            if(tkey1 == null)
                return 1;
            if(tkey2 == null)
                return -1;
        }
        return tkey1.compareWith(tkey2);
    }

    final TrailingKeyColumn column;

    TrailingKeyComparator(TrailingKeyColumn trailingKeyColumn) {
        super();
        column = trailingKeyColumn;
    }
}
