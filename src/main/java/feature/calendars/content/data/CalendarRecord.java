package feature.calendars.content.data;

import java.util.Date;
import java.util.Set;

/**
 * One reporting period of a calendar series: the date of its record and the names of the optional
 * elements it carries.
 */
public class CalendarRecord implements DatedRecord {

	private final Date recordDate;
	private final Set<String> elements;

	public CalendarRecord(Date recordDate, Set<String> elements) {
		this.recordDate = recordDate;
		this.elements = elements;
	}

	public Date getRecordDate() {
		return recordDate;
	}

	/** True when the period carries the named element. */
	public boolean has(String element) {
		// Names must match exactly; a null set given to the constructor makes this throw
		// NullPointerException.
		return elements.contains(element);
	}
}
