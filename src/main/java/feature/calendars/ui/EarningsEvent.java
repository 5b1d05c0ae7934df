package feature.calendars.ui;

import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.DetailsLoadCallback;

import java.util.Date;

/**
 * A calendar row announcing a company's earnings: the earnings per share expected and their change.
 * Double.MAX_VALUE marks a number not given.
 */
public class EarningsEvent extends CalendarRow {

	private final double epsEstimate;
	private final double epsChange;
	private final String estimateSuffix;
	private final String periodText;
	private final boolean periodTooltip;

	public EarningsEvent(CalendarTableView table, DetailsLoadCallback details, Date startDate,
			DateTimeType dateTimeType, String country, double epsEstimate, double epsChange, String estimateSuffix,
			String periodText, boolean periodTooltip) {
		super(table, null, details, startDate, dateTimeType, country);
		this.epsEstimate = epsEstimate;
		this.epsChange = epsChange;
		this.estimateSuffix = estimateSuffix;
		this.periodText = periodText;
		this.periodTooltip = periodTooltip;
	}

	/** The fiscal period the earnings are for, such as "Q3". */
	public String getPeriodText() {
		return periodText;
	}

	/** True when the period is not the usual one, which the period cell explains in its tool tip. */
	public boolean hasPeriodTooltip() {
		return periodTooltip;
	}

	public double getEpsEstimate() {
		return epsEstimate;
	}

	public double getEpsChange() {
		return epsChange;
	}

	/** Text shown after the estimate, such as the source of the consensus; empty when none. */
	public String getEstimateSuffix() {
		return estimateSuffix;
	}
}
