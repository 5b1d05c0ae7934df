package feature.calendars.columns;

import feature.calendars.content.CalendarAlert;
import feature.calendars.ui.CalendarEvent;
import feature.calendars.ui.EarningsEvent;

import jutils.Log;

import trader.common.tag.DefaultLocationTag;

public class EarningsAlertColumn extends CalendarAlertBaseColumn {

    @Override
    protected CalendarAlert buildAlert(CalendarEvent event) {
        String tooltip = event.getDetails() == null ? null : event.getDetails().getAlertText();
        // Falls back to "symbol company" plus the earnings label only when there is no alert text
        // and both parts are non-empty. Otherwise the tooltip stays as it was.
        if (Log.isEmpty(tooltip)
                && event instanceof EarningsEvent) {
            String epsE = ((EarningsEvent) event).getSymbol();
            String epsA = ((EarningsEvent) event).getCompanyName();
            if (Log.isNotEmpty(epsE) && Log.isNotEmpty(epsA)) {
                StringBuilder sb = new StringBuilder(epsE);
                sb = sb.append(" ").append(epsA).append(" ")
                    .append(DefaultLocationTag.EARNINGS.getText());
                tooltip = sb.toString();
            }
        }
        // The tooltip may still be null or empty here.
        return new CalendarAlert(event.getContract(), event.getEventDate(), tooltip, event.getEventType());
    }
}
