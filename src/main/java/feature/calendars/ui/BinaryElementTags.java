package feature.calendars.ui;

import feature.calendars.content.data.CalendarRecord;

import java.util.HashMap;

/**
 * The optional elements a calendar period may carry, present or not: the information behind the
 * economics columns' tooltip icons.
 */
enum BinaryElementTags {
	ICON_INFO,
	ALT_ICON_INFO,
	EXTRA_ICON_INFO;

	/**
	 * Maps this tag to the period when the period carries the element and no period did before;
	 * walked from the latest period back, the map keeps the latest one.
	 */
	void doAnalysis(CalendarRecord period, HashMap map) {
		// The tag's name must equal the element name the record holds, such as ICON_INFO.
		if (period.has(name()) && !map.containsKey(this)) {
			map.put(this, period);
		}
	}
}
