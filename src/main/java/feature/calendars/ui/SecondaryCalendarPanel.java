/*
 * Sets up the economic-release calendar card as a table card with eleven columns, and builds each
 * row itself rather than using the base panel's dated row. createPeriodFor reads the entry's
 * fields by name into an EconomicsRow and then hands the whole entry to that row's update. The
 * figure helper wraps each of the four named figures the same way.
 */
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
import feature.calendars.content.CalendarEntry;
import feature.calendars.content.CalendarType;
import feature.calendars.content.data.PeriodInfo;
import feature.calendars.content.data.ReleasePeriod;

import jtable.basic.IColumn;

/**
 * The card of economic releases: when, the figure, its period, the estimate, actual and prior
 * values, and an alert.
 */
class SecondaryCalendarPanel extends TableCalendarPanel {

    SecondaryCalendarPanel() {
        // The eleven columns run from the release date through the prior and restated figures to
        // the alert column at the end of the array.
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

    /** A row of the release: its period, and its figures in their unit. */
    @Override
    protected CalendarRow createPeriodFor(CalendarEntry entry) {
        // The row is filed at the entry's time field, never at a dividend ex-date. The period text
        // is parsed through PeriodInfo into a ReleasePeriod. Actual, estimate, prior and restated
        // go through figure, while the two change fields pass as plain numbers. The values read
        // here are the ones the row starts with.
        EconomicsRow row = new EconomicsRow(getModel(), entry.getDetails(), entry.getKey(), entry.getField("text"),
                entry.getDate("time"), entry.getTimeType(), entry.getField("country"), 0, false,
                new ReleasePeriod(new PeriodInfo(entry.getField("period"))), false, entry.getField("unit"), null,
                figure(entry, "act"), figure(entry, "est"), figure(entry, "prior"), figure(entry, "restated"),
                entry.getNumber("chg"), entry.getNumber("priorchg"), false, false, false);
        // Runs after construction, so update acts on a row that already holds every value read
        // above.
        row.update(entry);
        return row;
    }

    /**
     * Reads the entry's number under the given name, such as "act" or "est", and puts
     * Double.MAX_VALUE in both other slots of the Figure.
     */
    private static EconomicsRow.Figure figure(CalendarEntry entry, String name) {
        return new EconomicsRow.Figure(entry.getNumber(name), Double.MAX_VALUE, Double.MAX_VALUE);
    }
}
