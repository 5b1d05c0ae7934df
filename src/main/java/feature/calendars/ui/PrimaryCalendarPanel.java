/*
 * Builds the earnings card. The constructor fixes its columns, and createPeriodFor turns each
 * calendar entry into an EarningsEvent row, reading the entry's fields by name. The per-share
 * figure is attached only when the entry's actual number is valid, so the row reports as announced
 * only once that figure has come.
 */
package feature.calendars.ui;

import feature.calendars.columns.EarningsAlertColumn;
import feature.calendars.columns.CompanyNameColumn;
import feature.calendars.columns.EarningsActualColumn;
import feature.calendars.columns.EarningsEpsChangeColumn;
import feature.calendars.columns.EarningsEpsEstimateColumn;
import feature.calendars.columns.EarningsGuideColumn;
import feature.calendars.columns.EarningsPeriodColumn;
import feature.calendars.columns.EarningsStartDateTimeColumn;
import feature.calendars.content.CalendarEntry;
import feature.calendars.content.CalendarType;
import feature.calendars.content.data.EarningsEntry;
import feature.calendars.content.data.EarningsKind;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingConstants;

import jtable.basic.IColumn;

import jutils.Log;

/**
 * The card of earnings: when, the company, its estimate, change, the figures reported and an alert.
 */
class PrimaryCalendarPanel extends TableCalendarPanel {

    PrimaryCalendarPanel() {
        // The two EarningsActualColumns differ only in the kind of figure they show: per share or
        // total.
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

    /** A row of the company's earnings: its estimate and change, and the figure per share once reported. */
    @Override
    protected CalendarRow createPeriodFor(CalendarEntry entry) {
        // An empty map, not null, is passed when no figure came, because getEntries reads the map
        // directly and turns an empty result into null.
        Map<EarningsKind, List<EarningsEntry>> reported = new EnumMap<EarningsKind, List<EarningsEntry>>(EarningsKind.class);
        // Only a valid actual makes a PER_SHARE entry, and getEarnings counts the row as announced
        // exactly when that entry exists.
        if (Log.isValid(entry.getNumber("act"))) {
            reported.put(EarningsKind.PER_SHARE, Collections.singletonList(
                    new EarningsEntry(entry.getField("period"), new EarningsEntry.Number(entry.getNumber("act")))));
        }
        // Sequence 0 and unflagged put the row first among its date's unflagged rows. The estimate
        // suffix is empty, and no guidance is given.
        EarningsEvent row = new EarningsEvent(getModel(), entry.getDetails(), entry.getDate("time"), entry.getTimeType(),
                entry.getField("country"), 0, false, entry.getNumber("est"), entry.getNumber("chg"), "",
                entry.getField("period"), false, entry.getNumber("total"), reported, null, null, null);
        // The constructor leaves the row's entry null, so this call is what gives the row its key
        // and makes hasEvent and isActive true.
        row.update(entry);
        return row;
    }
}
