/*
 * Comparator over DateTimeType values that ranks BMO first and AMC second; compare only casts its
 * arguments.
 */
package feature.calendars.ui;

import feature.calendars.content.data.DateTimeType;

import java.util.Comparator;

/**
 * Orders announcement timings: BMO, then AMC, then all others.
 */
class TimingComparator implements Comparator {

    /**
     * Checks left for BMO, then left for AMC, then right for either; any two other values compare
     * equal. Examples: (BMO, BMO) gives 0, (AMC, BMO) gives 1, (AMC, TAS) gives -1, and (TAS, AMC)
     * gives 1.
     */
    public int compareTimings(DateTimeType left, DateTimeType right) {
        boolean z = CalendarRow.branchFlag;
        DateTimeType dateTimeType = left;
        DateTimeType dateTimeType2 = DateTimeType.BMO;
        if (!z) {
            if (dateTimeType == dateTimeType2) {
                if (right == DateTimeType.BMO) {
                    return 0;
                }
                return -1;
            }
            dateTimeType = left;
            dateTimeType2 = DateTimeType.AMC;
        }
        if (!z) {
            if (dateTimeType == dateTimeType2) {
                if (right == DateTimeType.BMO) {
                    return 1;
                }
                if (right == DateTimeType.AMC) {
                    return 0;
                }
                return -1;
            }
            dateTimeType = right;
            dateTimeType2 = DateTimeType.BMO;
        }
        if (!z) {
            if (dateTimeType == dateTimeType2) {
                return 1;
            }
            dateTimeType = right;
            dateTimeType2 = DateTimeType.AMC;
        }
        if (dateTimeType == dateTimeType2) {
            return 1;
        }
        return 0;
    }

    public int compare(Object o1, Object o2) {
        return compareTimings((DateTimeType) o1, (DateTimeType) o2);
    }
}
