package feature.calendars.ui;

import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.DetailsLoadCallback;

import java.util.Date;

/**
 * An earnings row whose details came with the announcement's exact time, so its start shows the
 * time of day as given.
 */
public class EarningsDetailRow extends EarningsEvent {

	public EarningsDetailRow(CalendarTableView table, DetailsLoadCallback details, Date startDate,
			DateTimeType dateTimeType, String country, double epsEstimate, double epsChange, String estimateSuffix,
			String periodText, boolean periodTooltip) {
		super(table, details, startDate, dateTimeType, country, epsEstimate, epsChange, estimateSuffix, periodText,
				periodTooltip);
	}
}
