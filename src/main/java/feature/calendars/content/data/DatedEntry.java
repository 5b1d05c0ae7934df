package feature.calendars.content.data;

import java.util.Date;

/**
 * A calendar entry with the date it falls on.
 */
public interface DatedEntry {
	Date getEntryDate();
}
