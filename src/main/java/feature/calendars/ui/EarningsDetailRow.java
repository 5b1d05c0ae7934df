/*
 * An earnings row that carries the same data as EarningsEvent: its constructor passes every
 * argument on unchanged, so the row's figures, entries and guidance are read through the inherited
 * getters.
 */
package feature.calendars.ui;

import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.EventDetails;
import feature.calendars.content.data.EarningsEntry;
import feature.calendars.content.data.EarningsKind;
import feature.calendars.content.data.EarningsGuideItem;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * An earnings row whose details came with the announcement's exact time, so its start shows the
 * time of day as given.
 */
public class EarningsDetailRow extends EarningsEvent {

	/**
	 * The entries map must not be null, because EarningsEvent.getEntries looks each kind up in it
	 * directly.
	 */
	public EarningsDetailRow(CalendarTableView table, EventDetails details, Date startDate,
			DateTimeType dateTimeType, String country, int sequence, boolean flagged, double epsEstimate, double epsChange, String estimateSuffix,
			String periodText, boolean periodTooltip, double totalValue,
			Map<EarningsKind, List<EarningsEntry>> entries,
			List<EarningsGuideItem> guideItems, String primaryValue, String secondaryValue) {
		// EarningsEvent passes a null entry upward, so the row has no event and no key until
		// update gives it one.
		super(table, details, startDate, dateTimeType, country, sequence, flagged, epsEstimate, epsChange, estimateSuffix, periodText,
				periodTooltip, totalValue, entries, guideItems, primaryValue, secondaryValue);
	}
}
