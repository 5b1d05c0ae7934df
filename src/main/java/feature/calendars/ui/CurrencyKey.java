package feature.calendars.ui;

import java.awt.Font;

import jclient.FontListener;

/**
 * Gives a calendar panel the program's font when the user changes it.
 */
class CurrencyKey implements FontListener {

    final CalendarPanel owner;

    CurrencyKey(CalendarPanel owner) {
        this.owner = owner;
    }

    public void onFontChanged(Font baseFont, Font smallFont) {
        // Only the base font is applied; the small font is not used.
        owner.applyFont(baseFont);
    }
}
