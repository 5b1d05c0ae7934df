/*
 * Compares calendar rows in three stages that are checked in order. Rows without custom status are
 * compared by announcement state. The default custom row is placed between the groups. Any
 * remaining custom-row pair is ordered by announcement timing. compare only casts its arguments to
 * CalendarRow.
 */
package feature.calendars.ui;

import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.EarningsInfo;

import java.util.Comparator;

/**
 * Orders calendar rows by earnings announcement state, the default custom row,
 * timing, and finally by sort value and name.
 */
class PeriodComparator implements Comparator {

    public int compareRows(CalendarRow left, CalendarRow right) {
        boolean z = CalendarRow.branchFlag;
        if (!z) {
            // Neither row is custom here. A left row with announced earnings goes after a right
            // row that lacks earnings or is unannounced, returning 1. A right row with announced
            // earnings goes after any other left row, returning -1. Rows in the same group use
            // compareByName; for example, left announced and right with null earnings gives 1.
            if (!RowSorting.isCustomRow(left) && !RowSorting.isCustomRow(right)) {
                EarningsInfo earnings = left.getEarnings();
                if (earnings != null) {
                    earnings = left.getEarnings();
                    if (EarningsHelper.isAnnounced(earnings)) {
                        EarningsInfo earnings2 = right.getEarnings();
                        if (earnings2 == null) {
                            return 1;
                        }
                        earnings2 = right.getEarnings();
                        if (!EarningsHelper.isAnnounced(earnings2)) {
                            return 1;
                        }
                        return compareByName(left, right);
                    }
                }
                earnings = right.getEarnings();
                if (earnings == null) {
                    return compareByName(left, right);
                }
                earnings = right.getEarnings();
                if (EarningsHelper.isAnnounced(earnings)) {
                    return -1;
                }
                return compareByName(left, right);
            }
        }

        // The default custom row goes after rows with no earnings or unannounced earnings and
        // before announced ones. The right-hand case mirrors the left-hand one with the signs
        // reversed.
        CustomPeriodRow customRow = RowSorting.getDefaultCustomRow();
        if (!z) {
            if (left == customRow) {
                EarningsInfo earnings = right.getEarnings();
                if (earnings == null) {
                    return 1;
                }
                earnings = right.getEarnings();
                if (EarningsHelper.isAnnounced(earnings)) {
                    return -1;
                }
                return 1;
            }
            customRow = RowSorting.getDefaultCustomRow();
            if (right == customRow) {
                EarningsInfo earnings = left.getEarnings();
                if (earnings == null) {
                    return -1;
                }
                earnings = left.getEarnings();
                if (EarningsHelper.isAnnounced(earnings)) {
                    return 1;
                }
                return -1;
            }
        } else if (left == customRow) {
            return EarningsHelper.isAnnounced(left.getEarnings()) ? 1 : 0;
        }

        // Other custom pairs compare by timing. A custom row reports its own timing, and a row
        // without earnings or without date-time info counts as TAS.
        DateTimeType leftTiming;
        if (!z && RowSorting.isCustomRow(left)) {
            leftTiming = CustomPeriodRow.timingOf((CustomPeriodRow) left);
        } else if (!z && left.getEarnings() == null) {
            leftTiming = DateTimeType.TAS;
        } else if (!z && left.getEarnings().getDateTimeInfo() == null) {
            leftTiming = DateTimeType.TAS;
        } else {
            leftTiming = left.getEarnings().getDateTimeInfo().getDateTimeType();
        }

        DateTimeType rightTiming;
        if (!z && RowSorting.isCustomRow(right)) {
            rightTiming = CustomPeriodRow.timingOf((CustomPeriodRow) right);
        } else if (!z && right.getEarnings() == null) {
            rightTiming = DateTimeType.TAS;
        } else if (!z && right.getEarnings().getDateTimeInfo() == null) {
            rightTiming = DateTimeType.TAS;
        } else {
            rightTiming = right.getEarnings().getDateTimeInfo().getDateTimeType();
        }

        int cmp = RowSorting.VALUE_COMPARATOR.compare(leftTiming, rightTiming);
        if (z || cmp != 0) {
            return cmp;
        }
        // On equal timing the custom row goes first; when left is not custom, right must be, so
        // the result is 1.
        return RowSorting.isCustomRow(left) ? -1 : 1;
    }

    /**
     * Orders by sort value through RowSorting.VALUE_COMPARATOR and breaks ties with
     * String.compareTo on names, which is lexicographic and case-sensitive.
     */
    private int compareByName(CalendarRow first, CalendarRow second) {
        int valueResult = RowSorting.VALUE_COMPARATOR.compare(first.getSortValue(), second.getSortValue());
        if (!CalendarRow.branchFlag) {
            if (valueResult == 0) {
                return first.getName().compareTo(second.getName());
            }
        }
        return valueResult;
    }

    public int compare(Object o1, Object o2) {
        return compareRows((CalendarRow) o1, (CalendarRow) o2);
    }
}
