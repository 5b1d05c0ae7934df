/*
 * Callback pair through which an owner hears that a calendar panel was shown or hidden.
 */
package feature.calendars.ui;

public interface CalendarPanelListener {

    void onPanelShown(CalendarPanel panel);

    void onPanelHidden(CalendarPanel panel);
}
