/*
 * Orders DatedRecord objects by record date through EarningsHelper.compareDates; any other element
 * type fails with ClassCastException. CalendarUtils.sortPeriods uses it.
 */
package feature.calendars.ui;

import feature.calendars.content.data.DatedRecord;

import java.util.Comparator;

class ItemComparator implements Comparator {

    public int compareRecords(DatedRecord item1, DatedRecord item2) {
        return EarningsHelper.compareDates(item1.getRecordDate(), item2.getRecordDate());
    }

    public int compare(Object o1, Object o2) {
        return compareRecords((DatedRecord) o1, (DatedRecord) o2);
    }
}
