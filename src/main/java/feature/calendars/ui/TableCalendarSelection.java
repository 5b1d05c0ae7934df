/*
 * A calendar selection whose instrument comes from the wrapped CalendarTable's calendar source.
 */
package feature.calendars.ui;

import jclient.Instrument2;

class TableCalendarSelection extends CalendarSelectionBase {

	final CalendarTable table;

	TableCalendarSelection(CalendarTable table) {
		this.table = table;
	}

	@Override
	protected Instrument2 getCalendarSource() {
		return table.getCalendarSource();
	}
}
