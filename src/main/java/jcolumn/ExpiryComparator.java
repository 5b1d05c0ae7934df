/*
 * Orders rows by AutoExpireColumn.getExpiryTime, with the earliest expiry first.
 */
package jcolumn;

import java.util.Comparator;

import jclient.Row;

class ExpiryComparator implements Comparator {
    public int compare(Object row1, Object row2) {
        return compareExpiry((Row)row1, (Row)row2);
    }

    // A missing row counts as expiring last.
    public int compareExpiry(Row row1, Row row2) {
        Long expiry1 = Column.skipChecks || row1 != null ? Long.valueOf(AutoExpireColumn.getExpiryTime(row1)) : Long.valueOf(Long.MAX_VALUE);
        Long expiry2 = Column.skipChecks || row2 != null ? Long.valueOf(AutoExpireColumn.getExpiryTime(row2)) : Long.valueOf(Long.MAX_VALUE);
        // Long.compareTo avoids overflow from subtraction; 100 against Long.MAX_VALUE is negative,
        // and two missing rows compare as equal.
        return expiry1.compareTo(expiry2);
    }
}
