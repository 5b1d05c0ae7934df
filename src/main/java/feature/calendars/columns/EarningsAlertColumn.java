/*
 * Builds a row's alert info from its start date, date-time type and key. The tooltip is the
 * details text, or a composed label for earnings rows.
 */
package feature.calendars.columns;

import feature.calendars.content.CalendarAlertInfo;
import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.EarningsEvent;

import jutils.Log;

import trader.common.tag.DefaultLocationTag;

public class EarningsAlertColumn extends CalendarAlertBaseColumn {

    @Override
    protected CalendarAlertInfo createAlertInfo(CalendarRow event) {
        String tooltip = event.getDetails() == null ? null : event.getDetails().getText();
        // When the details text is absent or empty and the row is an earnings event, the tooltip
        // becomes symbol, company name and the earnings label joined by spaces. If either the
        // symbol or the name is empty, the tooltip stays empty.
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
        return new CalendarAlertInfo(event.getStartDate(), event.getDateTimeType(), tooltip, event.getKey());
    }
}
