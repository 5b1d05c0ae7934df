package feature.calendars.content.data;

import java.util.Date;
import java.util.List;

/**
 * The details of a calendar event: the text naming it and whether they give its date.
 */
public class EventDetails {

	private final String text;
	private final DetailsState state;

	/**
	 * Leaves the symbol, company, description, period and calls null.
	 */
	public EventDetails(String text, DetailsState state) {
		this.text = text;
		this.state = state;
	}

	public String getText() {
		return text;
	}

	public DetailsState getState() {
		return state;
	}

	/** When a call of the event starts, and how its time is given. */
	public static class Period {
		private final Date start;
		/**
		 * Despite its name, this is how the time is given, not an end date.
		 */
		private final DateTimeType end;

		public Period(Date start, DateTimeType end) {
			this.start = start;
			this.end = end;
		}

		public Date getStart() {
			return start;
		}

		public DateTimeType getEnd() {
			return end;
		}
	}

	private String symbol;
	private String companyName;
	private String description;
	private Period period;
	private List<ConferenceCall> items;

	/**
	 * Any part but the text and state may be null; CalendarEntry passes null for the period and
	 * calls.
	 */
	public EventDetails(String text, DetailsState state, String symbol, String companyName, String description, Period period,
			List<ConferenceCall> items) {
		this(text, state);
		this.symbol = symbol;
		this.companyName = companyName;
		this.description = description;
		this.period = period;
		this.items = items;
	}

	/** The symbol of the company the event is about, or null. */
	public String getSymbol() {
		return symbol;
	}

	/** The company the event is about, or null. */
	public String getCompanyName() {
		return companyName;
	}

	public String getDescription() {
		return description;
	}

	/** When the event's call is held, or null. */
	public Period getPeriod() {
		return period;
	}

	/** The event's calls, each with its text and link; null when none. */
	public List<ConferenceCall> getItems() {
		return items;
	}
}
