package feature.calendars.ui;

import feature.calendars.CalendarChange;
import feature.calendars.CalendarChangeListener;

/**
 * Routes calendar changes to the owning container's handler.
 */
class OwnerListener implements CalendarChangeListener {

    final CalendarContainer owner;

    OwnerListener(CalendarContainer owner) {
        this.owner = owner;
    }

    public void onChange(CalendarChange change) {
        CalendarContainer.handleChange(owner, change);
    }
}
