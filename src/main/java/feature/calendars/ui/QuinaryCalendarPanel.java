package feature.calendars.ui;

import feature.calendars.columns.EventNameColumn;
import feature.calendars.columns.EventStartDateTimeColumn;
import feature.calendars.content.CalendarType;

import jtable.basic.IColumn;

/**
 * The card of corporate events: when, the event.
 */
class QuinaryCalendarPanel extends TableCalendarPanel {

    QuinaryCalendarPanel() {
        super(CalendarType.CORPORATE_EVENTS, new IColumn[] {
                new EventStartDateTimeColumn(),
                new EventNameColumn(175) });
    }
}
