package feature.calendars;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarRegion;
import feature.calendars.content.CalendarType;

/**
 * What the calendar window shows: a type of calendar, for a day and a region. Content is kept and
 * asked for by it.
 */
public class NavContext {

	private final CalendarType type;
	private final CalendarPeriod period;
	private final CalendarRegion region;

	public NavContext(CalendarType type, CalendarPeriod period, CalendarRegion region) {
		this.type = type;
		this.period = period;
		this.region = region;
	}

	public CalendarType getType() {
		return type;
	}

	public CalendarPeriod getPeriod() {
		return period;
	}

	public CalendarRegion getRegion() {
		return region;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof NavContext)) {
			return false;
		}
		NavContext other = (NavContext) o;
		// Fields are compared by identity, which suits enum constants. The data source uses
		// contexts as map keys.
		return type == other.type && period == other.period && region == other.region;
	}

	@Override
	public int hashCode() {
		// All three fields must be non-null here, unlike in equals.
		return (type.hashCode() * 31 + period.hashCode()) * 31 + region.hashCode();
	}
}
