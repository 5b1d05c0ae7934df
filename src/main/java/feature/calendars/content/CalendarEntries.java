package feature.calendars.content;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A batch of calendar entries that came together; a panel puts each into its table, updating the
 * row of the same key.
 */
public class CalendarEntries implements Iterable<CalendarEntry> {

	/**
	 * Keeps arrival order; entries of the same key are all kept.
	 */
	private final List<CalendarEntry> entries = new ArrayList<CalendarEntry>();

	public void add(CalendarEntry entry) {
		entries.add(entry);
	}

	/**
	 * Returns the live list, not a copy, so changes through it change the batch.
	 */
	public List<CalendarEntry> getItems() {
		return entries;
	}

	public Iterator<CalendarEntry> iterator() {
		return entries.iterator();
	}
}
