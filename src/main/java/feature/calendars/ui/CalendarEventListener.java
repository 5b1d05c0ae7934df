/*
 * Callback that receives a CalendarChange describing a change to calendar data.
 */
package feature.calendars.ui;

import feature.calendars.CalendarChange;

public interface CalendarEventListener {

	public void onCalendarChanged(CalendarChange event);
}
