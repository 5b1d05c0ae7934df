package feature.calendars.ui;

import feature.calendars.columns.EconomicsAlertColumn;
import feature.calendars.columns.CountryColumn;
import feature.calendars.columns.EconomicsActualColumn;
import feature.calendars.columns.EconomicsChangeColumn;
import feature.calendars.columns.EconomicsDateColumn;
import feature.calendars.columns.EconomicsEstimateColumn;
import feature.calendars.columns.EconomicsNameColumn;
import feature.calendars.columns.EconomicsPeriodColumn;
import feature.calendars.columns.EconomicsPriorChangeColumn;
import feature.calendars.columns.EconomicsPriorColumn;
import feature.calendars.columns.EconomicsRestatedColumn;
import feature.calendars.content.CalendarType;

import jtable.basic.IColumn;

/**
 * The card of economic releases: when, the figure, its period, the estimate, actual and prior
 * values, and an alert.
 */
class SecondaryCalendarPanel extends TableCalendarPanel {

    SecondaryCalendarPanel() {
        super(CalendarType.ECONOMIC_EVENTS, new IColumn[] {
                new EconomicsDateColumn(),
                new CountryColumn(),
                new EconomicsNameColumn(175),
                new EconomicsPeriodColumn(),
                new EconomicsEstimateColumn(60),
                new EconomicsActualColumn(60),
                new EconomicsChangeColumn(60),
                new EconomicsPriorColumn(60),
                new EconomicsPriorChangeColumn(60),
                new EconomicsRestatedColumn(60),
                new EconomicsAlertColumn() });
    }
}
