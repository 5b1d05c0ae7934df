/*
 * Calendar event listener that hands every change, together with its owning panel, to
 * CalendarCardPanel.handleChange.
 */
package feature.calendars.ui;

import feature.calendars.CalendarChange;

class OwnerListener implements CalendarEventListener {

    final CalendarCardPanel owner;

    OwnerListener(CalendarCardPanel owner) {
        this.owner = owner;
    }

    public void onCalendarChanged(CalendarChange change) {
        CalendarCardPanel.handleChange(owner, change);
    }
}
