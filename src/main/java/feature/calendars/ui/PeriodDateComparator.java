/*
 * Orders calendar rows by flag, sequence and date. Unflagged rows come before flagged ones, and
 * rows with sequence zero lead among the rest. Other rows are ordered by date, taken from the
 * event date for EventRow instances and from the row date otherwise, with sequence breaking ties.
 */
package feature.calendars.ui;

import feature.calendars.content.data.DateTimeType;

import java.util.Comparator;
import java.util.Date;

import jcolumn.sort.SortUtils;

/**
 * Orders calendar rows by date, then by sequence.
 */
class PeriodDateComparator implements Comparator {

    /**
     * Private; instances are built through the constructor that takes a ComparatorAccessToken.
     */
    private PeriodDateComparator() {
    }

    public int compareByDate(CalendarRow left, CalendarRow right) {
        boolean z = CalendarRow.branchFlag;
        boolean useEventDate;
        if (z) {
            useEventDate = left.isFlagged();
        } else {
            if (left.isFlagged()) {
                if (!right.isFlagged()) {
                    return 1;
                }
            } else if (right.isFlagged()) {
                return -1;
            }
            // The right row's zero sequence is tested first, so two zero-sequence rows return 1.
            if (right.getSequence() == 0) {
                return 1;
            }
            if (left.getSequence() == 0) {
                return -1;
            }
            useEventDate = left instanceof EventRow;
        }

        Date leftDate;
        DateTimeType leftType;
        // Event rows supply their event date and its time type; any other row must be a DatedRow,
        // or the cast fails.
        if (useEventDate) {
            leftDate = ((EventRow) left).getEventDate();
            leftType = ((EventRow) left).getEventTimeType();
            if (z) {
                leftDate = ((DatedRow) left).getRowDate();
                leftType = ((DatedRow) left).getRowTimeType();
            }
        } else {
            leftDate = ((DatedRow) left).getRowDate();
            leftType = ((DatedRow) left).getRowTimeType();
        }

        Date rightDate;
        DateTimeType rightType;
        if (!z && right instanceof EventRow) {
            rightDate = ((EventRow) right).getEventDate();
            rightType = ((EventRow) right).getEventTimeType();
        } else {
            rightDate = ((DatedRow) right).getRowDate();
            rightType = ((DatedRow) right).getRowTimeType();
        }

        // Each side's time type decides whether its time of day counts in the date comparison.
        // Equal dates fall back to sequence, with the larger sequence last; equal sequences give
        // -1.
        int rc = SortUtils.compareDates(leftDate, leftType.hasTime(), rightDate, rightType.hasTime());
        if (!z) {
            if (rc == 0)
                return (left.getSequence() > right.getSequence()) ? 1 : -1;
        }
        return rc;
    }

    public int compare(Object o1, Object o2) {
        return compareByDate((CalendarRow) o1, (CalendarRow) o2);
    }

    PeriodDateComparator(ComparatorAccessToken token) {
        this();
    }
}
