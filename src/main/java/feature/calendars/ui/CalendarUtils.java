/*
 * Static helpers over calendar values and period lists: a check on double values, picking the last
 * period, sorting periods by record date, and gathering tag data from periods into a map. The list
 * helpers take raw lists and cast the elements to record types; with the flag clear, a null list
 * returns null, is left alone, or gives an empty map.
 */
package feature.calendars.ui;

import feature.calendars.content.data.CalendarRecord;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import jutils.Log;

public class CalendarUtils {
    /**
     * Shared ItemComparator, so sortPeriods orders elements by record date.
     */
    private static final Comparator periodComparator = new ItemComparator();

    /**
     * With the flag clear, returns false for NaN and for Double.MAX_VALUE and true for every other
     * value; for example, 1.5 gives true.
     */
    public static boolean isInfiniteValue(double value) {
        boolean nan;
        if (CalendarRow.branchFlag)
            nan = Double.isNaN(value);
        else if (Double.isNaN(value))
            return false;
        else
            return value != Double.MAX_VALUE;
        return nan;
    }

    /** True for a value that is set: neither NaN nor the Double.MAX_VALUE that marks none. */
    public static boolean isValidValue(double value) {
        return Log.isValid(value);
    }

    /**
     * Returns null for a null or empty list; otherwise returns the final element cast to
     * CalendarRecord.
     */
    static CalendarRecord getLastPeriod(List periodList) {
        boolean z = CalendarRow.branchFlag;
        Object result = periodList;
        if (!z) {
            if (periodList == null) {
                return null;
            }
            if (periodList.size() <= 0) {
                return null;
            }
            result = periodList.get(periodList.size() - 1);
        }
        return (CalendarRecord) result;
    }

    static void sortPeriods(List periodList) {
        boolean z = CalendarRow.branchFlag;
        if (!z) {
            if (periodList == null) {
                return;
            }
        }
        Collections.sort(periodList, CalendarUtils.periodComparator);
    }

    /**
     * Walks the list from last element to first. Every BinaryElementTags value records what it
     * finds in each period into the same map, so later periods are analysed first.
     */
    static HashMap buildTagMap(List periodList) {
        boolean z = CalendarRow.branchFlag;
        HashMap map = new HashMap<>();
        if (!z) {
            if (periodList == null) {
                return map;
            }
        }
        for (int i = periodList.size() - 1; i >= 0; i--) {
            CalendarRecord period = (CalendarRecord) periodList.get(i);
            for (BinaryElementTags tag : BinaryElementTags.values()) {
                tag.doAnalysis(period, map);
                if (z) {
                    break;
                }
            }
            if (z) {
                break;
            }
        }
        return map;
    }
}
