package feature.calendars.ui;

import java.awt.Font;

import jclient.FontListener;

/**
 * Gives a calendar panel the program's font when the user changes it.
 */
class CalendarFontListener implements FontListener {

    final CalendarPanel owner;

    CalendarFontListener(CalendarPanel owner) {
        this.owner = owner;
    }

    /**
     * Only the base font is applied; the small font is ignored.
     */
    public void onFontChanged(Font baseFont, Font smallFont) {
        owner.applyFont(baseFont);
    }
}
