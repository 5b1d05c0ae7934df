package feature.calendars.ui;

import feature.calendars.content.CalendarEntry;
import feature.calendars.content.data.EventDetails;

/**
 * A table row showing a message (loading, no data, an error) in place of calendar events. It sorts
 * at its first place among the rows of its date.
 */
public class MessageRow extends CalendarRow {

    /**
     * The row sorts by firstPlace and carries the text as its details. It has no table, date, time
     * type or country.
     */
    MessageRow(CalendarEntry content, String text, int firstPlace, int lastPlace, boolean flagged, boolean sticky) {
        super(null, content, new EventDetails(text, null), null, null, null, firstPlace, flagged);
    }
}
