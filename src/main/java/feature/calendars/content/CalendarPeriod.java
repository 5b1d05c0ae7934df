package feature.calendars.content;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import trader.common.tag.DefaultLocationTag;

/**
 * The day a calendar shows, counted from today. Yesterday, today and tomorrow have a name; the
 * later days are shown by their weekday.
 */
public enum CalendarPeriod {
	YESTERDAY(-1, DefaultLocationTag.YESTERDAY),
	TODAY(0, DefaultLocationTag.TODAY),
	TOMORROW(1, DefaultLocationTag.TOMORROW),
	DAY_2(2, null),
	DAY_3(3, null),
	DAY_4(4, null),
	DAY_5(5, null),
	DAY_6(6, null);

	private final int dayOffset;
	private final DefaultLocationTag name;

	private CalendarPeriod(int dayOffset, DefaultLocationTag name) {
		this.dayOffset = dayOffset;
		this.name = name;
	}

	/** The start of the period's day, in local time. */
	public Date getDate() {
		GregorianCalendar day = new GregorianCalendar();
		// The time fields are cleared before the add so the result stays at midnight; the add
		// rolls over month and year ends, so Dec 31 plus 1 gives Jan 1.
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		day.add(Calendar.DAY_OF_YEAR, dayOffset);
		return day.getTime();
	}

	/** The day's name, or an empty string for a day shown by its weekday. */
	public String prefix() {
		return name == null ? "" : name.text();
	}
}
