package feature.calendars;

import feature.calendars.content.CalendarType;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.page.MainWindowPage;

/**
 * What the toolbar's calendar item opens: the street calendar window on today's earnings.
 */
public class CalendarPage implements MainWindowPage {

    /**
     * Ignores the frame it is given and always opens the earnings calendar, titled with the
     * "Calendar" text of the language table.
     */
    public void open(ClientContext2 frame) {
        ClientContext.getInstance().getCalendars().showCalendar(CalendarType.EARNINGS, ji18n.Language.get("Calendar"));
    }

    /** The item itself is restricted by the session's RSE restriction (RseCalendarToolbarItem). */
    public boolean isRestricted() {
        return false;
    }
}
