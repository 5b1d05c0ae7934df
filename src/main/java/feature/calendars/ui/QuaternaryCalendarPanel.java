/*
 * Sets up the IPO calendar card as a table card by fixing its calendar type and four columns. Rows
 * come from the inherited createPeriodFor, which places an entry under its dividend's ex-date when
 * it has one, else at its time.
 */
package feature.calendars.ui;

import feature.calendars.columns.CompanyNameColumn;
import feature.calendars.columns.CountryColumn;
import feature.calendars.columns.EventNameColumn;
import feature.calendars.columns.EventStartDateTimeColumn;
import feature.calendars.content.CalendarType;

import jtable.basic.IColumn;

/**
 * The card of initial public offerings: when and for which company.
 */
class QuaternaryCalendarPanel extends TableCalendarPanel {

    QuaternaryCalendarPanel() {
        // The base constructor builds the table model, table and header from this type and column
        // array.
        super(CalendarType.IPO, new IColumn[] {
                new EventStartDateTimeColumn(true),
                new CompanyNameColumn(),
                new EventNameColumn(175),
                new CountryColumn() });
    }
}
