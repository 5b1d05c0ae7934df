package feature.calendars.ui;

import feature.calendars.columns.CallInfoColumn;
import feature.calendars.columns.CompanyNameColumn;
import feature.calendars.columns.EventNameColumn;
import feature.calendars.columns.EventStartDateTimeColumn;
import feature.calendars.content.CalendarEntry;
import feature.calendars.content.CalendarType;

import javax.swing.SwingConstants;

import jtable.basic.IColumn;

/**
 * The card of corporate events: when, the company, the event and its calls.
 */
class QuinaryCalendarPanel extends TableCalendarPanel {

    QuinaryCalendarPanel() {
        super(CalendarType.CORPORATE_EVENTS, new IColumn[] {
                new EventStartDateTimeColumn(),
                new CompanyNameColumn(),
                new EventNameColumn(175),
                new CallInfoColumn(60, SwingConstants.LEFT) });
    }

    /** A row of the company's event, at its time. */
    @Override
    protected CalendarRow createPeriodFor(CalendarEntry entry) {
        // EventRow is abstract, so an empty anonymous subclass is made; unlike an earnings row it
        // keeps the entry as content, at sequence 0, not flagged.
        return new EventRow(getModel(), entry, entry.getDetails(), entry.getDate("time"), entry.getTimeType(),
                entry.getField("country"), 0, false) {
        };
    }
}
