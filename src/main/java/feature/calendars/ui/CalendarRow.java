package feature.calendars.ui;

import feature.calendars.content.CalendarEntry;
import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.EventDetails;

import java.util.Date;

/**
 * A row of a calendar table: an event of the table's period, with its details, its start and the
 * country it concerns. A row without an event stands for a message or a placeholder.
 */
public abstract class CalendarRow extends CalendarItem {
	/**
	 * A guard that the calendar classes test before their regular branches; no code sets it, so
	 * the regular branches always run.
	 */
	public static boolean branchFlag;

	private final CalendarTableView table;
	private CalendarEntry content;
	private final EventDetails details;
	private final Date startDate;
	private final DateTimeType dateTimeType;
	private final String country;
	private final int sequence;
	private final boolean flagged;

	/**
	 * Any part may be null. A null content makes a row with no event, no key and no activity until
	 * update gives it an entry.
	 */
	protected CalendarRow(CalendarTableView table, CalendarEntry content, EventDetails details, Date startDate,
			DateTimeType dateTimeType, String country, int sequence, boolean flagged) {
		this.table = table;
		this.content = content;
		this.details = details;
		this.startDate = startDate;
		this.dateTimeType = dateTimeType;
		this.country = country;
		this.sequence = sequence;
		this.flagged = flagged;
	}

	/** The row's place among the rows of its date as the data lists them; 0 puts it first. */
	public int getSequence() {
		return sequence;
	}

	/** True for a row that sorts after all unflagged ones. */
	public boolean isFlagged() {
		return flagged;
	}

	/** The table the row is shown in, or null. */
	public CalendarTableView getTable() {
		return table;
	}

	public boolean hasEvent() {
		return content != null;
	}

	/** The data the row shows, or null for a message row. */
	public CalendarEntry getContent() {
		return content;
	}

	public EventDetails getDetails() {
		return details;
	}

	public Date getStartDate() {
		return startDate;
	}

	public DateTimeType getDateTimeType() {
		return dateTimeType;
	}

	public String getCountry() {
		return country;
	}

	/** A newer version of the row's entry, which the row shows from now on. */
	public void update(CalendarEntry data) {
		// The row's key follows the new entry, so findRow looks the row up by the new entry's key
		// from now on.
		content = data;
	}

	@Override
	public boolean isSection() {
		return false;
	}

	/** The key of the row's entry; null for a message row. */
	@Override
	public String getKey() {
		return content == null ? null : content.getKey();
	}

	/** A row is active while it shows an event. */
	@Override
	public boolean isActive() {
		return hasEvent();
	}

	/** The symbol of the company the row's event is about, or null. */
	public String getSymbol() {
		return details == null ? null : details.getSymbol();
	}

	/** The company the row's event is about, or null. */
	public String getCompanyName() {
		return details == null ? null : details.getCompanyName();
	}

	/** Shows the details of the row's event in a message over the component that was clicked. */
	public void openDetails(CalendarRow row, java.awt.Component anchor) {
		// Uses the row passed in, not this one. Does nothing when that row has no details.
		EventDetails shown = row.getDetails();
		if (shown == null) {
			return;
		}
		// Falls back to the event text when there is no description. The dialog title is the
		// company name, which may be null.
		String description = shown.getDescription() != null ? shown.getDescription() : shown.getText();
		javax.swing.JOptionPane.showMessageDialog(anchor, description, shown.getCompanyName(),
				javax.swing.JOptionPane.INFORMATION_MESSAGE);
	}

	/** The instrument selected in the main window, or null when none is. */
	public static jclient.Instrument2 getCurrentInstrument() {
		return jclient.ClientContext.getInstance().getSelection().getSelectedInstrument();
	}

	/** The earnings announcement the row stands for; null for rows of other events. */
	public feature.calendars.content.data.EarningsInfo getEarnings() {
		return null;
	}

	/** What the row sorts by before its name: the start of its event. */
	public Date getSortValue() {
		return startDate;
	}

	/** The name the row sorts by: its company's, else its symbol, else empty. */
	public String getName() {
		// Never returns null, so name comparisons need no null check.
		String name = getCompanyName() != null ? getCompanyName() : getSymbol();
		return name == null ? "" : name;
	}
}
