package feature.calendars;

import feature.calendars.content.CalendarData;
import feature.calendars.content.CalendarEntry;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import jfix.FixRequest;

/**
 * The request of a calendar context's content (35=U, 6040=95: its id 6529, the calendar's type 6800
 * and region 6801 by their names, its day 75 as yyyyMMdd). The answer (35=U, 6040=95, the id 6529)
 * lists the entries in 6802, split by ';', each its fields as name:value split by ','; a failed one
 * gives its error text in 58. No line of the program gives this wire form; it is the simplest one the
 * calendar's entries imply. An entry's fields: its key, text, symbol (sym), company, description
 * (desc), time in milliseconds, when in its day it falls (a DateTimeType), country and period; the
 * figures of earnings (estimate est, its change chg, actual act per share) and of releases (unit,
 * act, est, prior, restated, chg, priorchg); a dividend's dates ex, decl, rec, pay and amounts amt,
 * annual in unit.
 */
class CalendarRequest extends FixRequest {
	static final int SUB_TYPE = 95;

	private final NavContext context;
	private final String id;

	CalendarRequest(NavContext context) {
		this.context = context;
		// The answer's 6529 must echo this id for the answer to be matched to its context.
		this.id = "CAL." + getRequestNumber();
	}

	NavContext getContext() {
		return context;
	}

	String getId() {
		return id;
	}

	@Override
	public void encode(StringBuffer sb) {
		appendInt(sb, 6040, SUB_TYPE);
		appendString(sb, 6529, id);
		appendString(sb, 6800, context.getType().name());
		// The day is formatted as eight digits, yyyyMMdd, in the default time zone.
		appendString(sb, 75, new SimpleDateFormat("yyyyMMdd").format(context.getPeriod().getDate()));
		appendString(sb, 6801, context.getRegion().name());
	}

	/** The content the entries of an answer give. */
	static CalendarData parse(String entries) {
		CalendarData data = new CalendarData();
		// A null answer reads as no entries. An empty part, such as one after a trailing ';', is
		// skipped below.
		for (String entry : (entries == null ? "" : entries).split(";")) {
			Map<String, String> fields = new HashMap<String, String>();
			for (String field : entry.split(",")) {
				// The limit of 2 keeps colons inside a value: "time:10:30" gives the name time and
				// the value 10:30. Names are trimmed; values are not.
				String[] nameAndValue = field.split(":", 2);
				if (nameAndValue.length == 2) {
					fields.put(nameAndValue[0].trim(), nameAndValue[1]);
				}
			}
			// A part with no name:value pair adds no entry; for example, "sym:X,est:1.2;key:B"
			// gives two entries.
			if (!fields.isEmpty()) {
				data.add(CalendarEntry.of(fields));
			}
		}
		return data;
	}
}
