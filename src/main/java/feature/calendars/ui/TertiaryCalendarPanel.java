/*
 * Sets up the dividend calendar card: a table card with seven columns, led by the ex-distribution
 * date and followed by the description, the payment and annualized amounts, and the declaration,
 * record and payment dates. It keeps the base panel's createPeriodFor, so each row is filed under
 * its dividend's ex-distribution date when the group data holds one, and at its time field
 * otherwise.
 */
package feature.calendars.ui;

import feature.calendars.columns.DividendAmountAnnualizedColumn;
import feature.calendars.columns.DividendAmountPaymentColumn;
import feature.calendars.columns.DividendDeclarationDateColumn;
import feature.calendars.columns.DividendDescriptionColumn;
import feature.calendars.columns.DividendPaymentDateColumn;
import feature.calendars.columns.DividendRecordDateColumn;
import feature.calendars.columns.ExDistributionDateColumn;
import feature.calendars.content.CalendarType;

import jtable.basic.IColumn;

/**
 * The card of dividends: the ex-date, the amounts and the dates of declaration, record and payment.
 */
class TertiaryCalendarPanel extends TableCalendarPanel {

    TertiaryCalendarPanel() {
        // The ex-date column comes first in the array, the same date the inherited row builder
        // files an entry under.
        super(CalendarType.DIVIDENDS, new IColumn[] {
                new ExDistributionDateColumn(),
                new DividendDescriptionColumn(150),
                new DividendAmountPaymentColumn(),
                new DividendAmountAnnualizedColumn(60),
                new DividendDeclarationDateColumn(60),
                new DividendRecordDateColumn(60),
                new DividendPaymentDateColumn(60) });
    }
}
