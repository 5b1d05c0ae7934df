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
 * A calendar row announcing a company's earnings: the earnings per share expected and their change.
 * Double.MAX_VALUE marks a number not given.
 */
public class EarningsEvent extends EventRow {

	private final double epsEstimate;
	private final double epsChange;
	private final String estimateSuffix;
	private final String periodText;
	private final boolean periodTooltip;
	private final double totalValue;
	private final Map<EarningsKind, List<EarningsEntry>> entries;
	private final List<EarningsGuideItem> guideItems;
	private final String primaryValue;
	private final String secondaryValue;

	public EarningsEvent(CalendarTableView table, EventDetails details, Date startDate,
			DateTimeType dateTimeType, String country, int sequence, boolean flagged,
			double epsEstimate, double epsChange, String estimateSuffix,
			String periodText, boolean periodTooltip, double totalValue, Map<EarningsKind, List<EarningsEntry>> entries,
			List<EarningsGuideItem> guideItems, String primaryValue, String secondaryValue) {
		// The row gets no entry, so it has no key and isn't active until update gives it one.
		super(table, null, details, startDate, dateTimeType, country, sequence, flagged);
		this.epsEstimate = epsEstimate;
		this.epsChange = epsChange;
		this.estimateSuffix = estimateSuffix;
		this.periodText = periodText;
		this.periodTooltip = periodTooltip;
		this.totalValue = totalValue;
		this.entries = entries;
		this.guideItems = guideItems;
		this.primaryValue = primaryValue;
		this.secondaryValue = secondaryValue;
	}

	/** The company's guidance items, the first one shown; null or empty when none. */
	public List<EarningsGuideItem> getGuideItems() {
		return guideItems;
	}

	/** The guidance for earnings per share, or null. */
	public String getPrimaryValue() {
		return primaryValue;
	}

	/** The guidance for revenue, or null. */
	public String getSecondaryValue() {
		return secondaryValue;
	}

	/** The company's total earnings reported. */
	public double getTotalValue() {
		return totalValue;
	}

	/** The figures reported of the kind, or null when none. */
	public List<EarningsEntry> getEntries(EarningsKind kind) {
		// The entries map must not be null. An empty list is turned into null, so callers test for
		// one case only.
		List<EarningsEntry> list = entries.get(kind);
		return list == null || list.isEmpty() ? null : list;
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

	/** The announcement of the row: reported once figures per share came. */
	@Override
	public feature.calendars.content.data.EarningsInfo getEarnings() {
		// The announcement counts as reported only when at least one per-share figure is present.
		return new feature.calendars.content.data.EarningsInfo(getStartDate(), getDateTimeType(),
				getEntries(EarningsKind.PER_SHARE) != null);
	}
}
