package feature.calendars.ui;

import feature.calendars.columns.EarningsAlertColumn;
import feature.calendars.columns.CompanyNameColumn;
import feature.calendars.columns.EarningsActualColumn;
import feature.calendars.columns.EarningsEpsChangeColumn;
import feature.calendars.columns.EarningsEpsEstimateColumn;
import feature.calendars.columns.EarningsGuideColumn;
import feature.calendars.columns.EarningsPeriodColumn;
import feature.calendars.columns.EarningsStartDateTimeColumn;
import feature.calendars.content.CalendarType;
import feature.calendars.content.data.EarningsKind;

import javax.swing.SwingConstants;

import jtable.basic.IColumn;

/**
 * The card of earnings: when, the company, its estimate, change, the figures reported and an alert.
 */
class PrimaryCalendarPanel extends TableCalendarPanel {

    PrimaryCalendarPanel() {
        super(CalendarType.EARNINGS, new IColumn[] {
                new EarningsStartDateTimeColumn(),
                new CompanyNameColumn(),
                new EarningsPeriodColumn(50),
                new EarningsEpsEstimateColumn(60, SwingConstants.RIGHT),
                new EarningsEpsChangeColumn(60, SwingConstants.RIGHT),
                new EarningsActualColumn(EarningsKind.PER_SHARE, 60, SwingConstants.RIGHT),
                new EarningsActualColumn(EarningsKind.TOTAL, 60, SwingConstants.RIGHT),
                new EarningsGuideColumn(120, SwingConstants.LEFT),
                new EarningsAlertColumn() });
    }
}
