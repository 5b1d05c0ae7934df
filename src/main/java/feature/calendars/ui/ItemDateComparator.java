/*
 * Orders DatedEntry objects by entry date through EarningsHelper.compareDates; any other element
 * type fails with ClassCastException in compare.
 */
package feature.calendars.ui;

import feature.calendars.content.data.DatedEntry;

import java.util.Comparator;

class ItemDateComparator implements Comparator {

    public int compareEntries(DatedEntry item1, DatedEntry item2) {
        return EarningsHelper.compareDates(item1.getEntryDate(), item2.getEntryDate());
    }

    public int compare(Object o1, Object o2) {
        return compareEntries((DatedEntry) o1, (DatedEntry) o2);
    }
}
