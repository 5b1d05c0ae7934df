package jclient;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The company calendar of a contract, as its calendar tick gives it: the earnings, analyst meetings
 * and other company events around now. Of each kind the next event to come is the upcoming one and
 * the latest past one is the recent one. A time with no event is Long.MIN_VALUE and its text null.
 * <p>
 * The tick holds the events separated by ";", each as its kind (E earnings, A analyst meeting,
 * M other event), its time in milliseconds, when in the day it falls (a {@link TimeType}) and,
 * for an other event, what it is: "E,1718870400000,AMC;M,1719000000000,HH,Shareholder meeting".
 */
public class CompanyCalendarData {

	/** When in its day an event falls. */
	public enum TimeType {
		/** at the time of day given */
		HH(""),
		/** before the market opens */
		BMO("BMO"),
		/** after the market closes */
		AMC("AMC"),
		/** no time supplied */
		TNS("TNS");

		private final String text;

		TimeType(String text) {
			this.text = text;
		}

		/** What a cell shows in place of a time of day. */
		public String displayText() {
			return text;
		}
	}

	/**
	 * A kind's index here is its slot in every array below: 0 earnings, 1 analyst meeting, 2 other
	 * event.
	 */
	private static final String[] KINDS = {"E", "A", "M"};
	private static final String[] KIND_TEXTS = {"Earnings", "Analyst meeting", "Event"};

	/**
	 * Long.MIN_VALUE marks an empty slot, and any real past time beats it in the recent
	 * comparison.
	 */
	private final long[] upcomingTimes = {Long.MIN_VALUE, Long.MIN_VALUE, Long.MIN_VALUE};
	private final long[] recentTimes = {Long.MIN_VALUE, Long.MIN_VALUE, Long.MIN_VALUE};
	private final TimeType[] upcomingTypes = new TimeType[3];
	private final TimeType[] recentTypes = new TimeType[3];
	private final String[] upcomingTexts = new String[3];
	private final String[] recentTexts = new String[3];

	/** The calendar the tick gives, its events sorted into upcoming and recent by the time now; a bad event fails the tick. */
	public static CompanyCalendarData parse(String tick, long now) {
		CompanyCalendarData data = new CompanyCalendarData();
		// Blank entries, such as after a trailing ";", are skipped.
		for (String event : tick.split(";")) {
			if (event.trim().length() == 0) {
				continue;
			}
			// A limit of 4 keeps commas in an other event's text: "M,1,HH,Meeting, annual" gives
			// the text "Meeting, annual".
			String[] parts = event.split(",", 4);
			int kind = java.util.Arrays.asList(KINDS).indexOf(parts[0].trim());
			// An unknown kind or fewer than three fields rejects the whole tick.
			if (kind < 0 || parts.length < 3) {
				throw new IllegalArgumentException("Bad calendar event: " + event);
			}
			// A time that is not a number, or an unknown time type, also throws and fails the
			// whole tick.
			long time = Long.parseLong(parts[1].trim());
			TimeType type = TimeType.valueOf(parts[2].trim());
			// Without its own text the kind's name is used, so a text is always set together with
			// a time.
			String text = parts.length > 3 ? parts[3].trim() : KIND_TEXTS[kind];
			// An event exactly at now counts as upcoming.
			if (time >= now) {
				// The earliest future event is kept; on equal times the first in the tick stays.
				if (data.upcomingTimes[kind] == Long.MIN_VALUE || time < data.upcomingTimes[kind]) {
					data.upcomingTimes[kind] = time;
					data.upcomingTypes[kind] = type;
					data.upcomingTexts[kind] = text;
				}
			} else if (time > data.recentTimes[kind]) {
				data.recentTimes[kind] = time;
				data.recentTypes[kind] = type;
				data.recentTexts[kind] = text;
			}
		}
		return data;
	}

	/** The date of the time, with its time of day or with when in the day it falls. */
	static String format(long time, TimeType type) {
		// A time is only ever set together with its type, so past this check the type is not null.
		if (time == Long.MIN_VALUE) {
			return null;
		}
		Date date = new Date(time);
		// Uses the default time zone; new formatters are made on each call because
		// SimpleDateFormat is not thread-safe.
		String day = new SimpleDateFormat("MM/dd/yyyy").format(date);
		// HH shows the clock time as "MM/dd/yyyy hh:mm a"; other types add their text after the
		// date, such as "AMC".
		return type == TimeType.HH ? day + " " + new SimpleDateFormat("hh:mm a").format(date) : day + " " + type.displayText();
	}

	public long getUpcomingEarningsTime() {
		return upcomingTimes[0];
	}

	public String getUpcomingEarnings() {
		return format(upcomingTimes[0], upcomingTypes[0]);
	}

	public long getRecentEarningsTime() {
		return recentTimes[0];
	}

	public String getRecentEarnings() {
		return format(recentTimes[0], recentTypes[0]);
	}

	public long getUpcomingAnalystMeetingTime() {
		return upcomingTimes[1];
	}

	public String getUpcomingAnalystMeeting() {
		return format(upcomingTimes[1], upcomingTypes[1]);
	}

	public long getRecentAnalystMeetingTime() {
		return recentTimes[1];
	}

	public String getRecentAnalystMeeting() {
		return format(recentTimes[1], recentTypes[1]);
	}

	public long getUpcomingMiscEventTime() {
		return upcomingTimes[2];
	}

	/** The next other event: what it is and when. */
	public String getUpcomingMiscEvent() {
		String when = format(upcomingTimes[2], upcomingTypes[2]);
		// The event's text goes before its time; null when there is no such event.
		return when == null ? null : upcomingTexts[2] + " " + when;
	}

	public long getRecentMiscEventTime() {
		return recentTimes[2];
	}

	public String getRecentMiscEvent() {
		String when = format(recentTimes[2], recentTypes[2]);
		return when == null ? null : recentTexts[2] + " " + when;
	}

	/** The kind of the next event of all kinds; earnings go first of events at the same time. */
	private int nextKind() {
		// Stays -1 when no kind has an upcoming event.
		int next = -1;
		for (int kind = 0; kind < KINDS.length; kind++) {
			// A strict < keeps the lower kind on ties, so earnings beat analyst meetings, which
			// beat other events.
			if (upcomingTimes[kind] != Long.MIN_VALUE && (next < 0 || upcomingTimes[kind] < upcomingTimes[next])) {
				next = kind;
			}
		}
		return next;
	}

	/** What the next event of all kinds is. */
	public String getUpcomingEvent() {
		int next = nextKind();
		return next < 0 ? null : upcomingTexts[next];
	}

	public long getUpcomingEventDateTime() {
		int next = nextKind();
		return next < 0 ? Long.MIN_VALUE : upcomingTimes[next];
	}

	public String getUpcomingEventDate() {
		int next = nextKind();
		return next < 0 ? null : format(upcomingTimes[next], upcomingTypes[next]);
	}
}
