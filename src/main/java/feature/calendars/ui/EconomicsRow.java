package feature.calendars.ui;

import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.EventDetails;
import feature.calendars.content.data.ReleasePeriod;

import java.util.Date;

/**
 * A calendar row of an economic indicator's release: its figures, each a single value or a low and
 * high bound, in the unit of its value format. Double.MAX_VALUE marks a figure not given.
 */
public class EconomicsRow extends EconomicsEventRow {

	/** A figure of a release: a value, or a range from low to high. */
	public static class Figure {
		/**
		 * Nothing checks that low is at most high. SecondaryCalendarPanel sets both to
		 * Double.MAX_VALUE when a figure has no range.
		 */
		final double value;
		final double low;
		final double high;

		public Figure(double value, double low, double high) {
			this.value = value;
			this.low = low;
			this.high = high;
		}
	}

	private final String valueFormat;
	private final String secondLabel;
	private final Figure actual;
	private final Figure estimate;
	private final Figure prior;
	private final Figure restated;
	/**
	 * These hold single values with no range. Double.MAX_VALUE marks them not given, as with the
	 * figures.
	 */
	private final double change;
	private final double priorChange;
	private final boolean iconInfo;
	private final boolean altIconInfo;
	private final boolean extraIconInfo;

	public EconomicsRow(CalendarTableView table, EventDetails details, String id, String name,
			Date releaseDate, DateTimeType releaseTimeType, String country, int sequence, boolean flagged,
			ReleasePeriod period, boolean periodHidden,
			String valueFormat, String secondLabel,
			Figure actual, Figure estimate, Figure prior, Figure restated, double change, double priorChange,
			boolean iconInfo, boolean altIconInfo, boolean extraIconInfo) {
		// The figures are kept as passed, not copied. A Figure has only final doubles, so several
		// rows can share one.
		super(table, details, id, name, releaseDate, releaseTimeType, country, sequence, flagged, period,
				periodHidden);
		this.valueFormat = valueFormat;
		this.secondLabel = secondLabel;
		this.actual = actual;
		this.estimate = estimate;
		this.prior = prior;
		this.restated = restated;
		this.change = change;
		this.priorChange = priorChange;
		this.iconInfo = iconInfo;
		this.altIconInfo = altIconInfo;
		this.extraIconInfo = extraIconInfo;
	}

	/** The unit abbreviation of the figures, such as "bn". */
	public String getValueFormat() {
		return valueFormat;
	}

	public double getActual() {
		// Throws NullPointerException if the row was built with a null actual figure. The other
		// figure getters do the same for their figure.
		return actual.value;
	}

	public double getActualLow() {
		return actual.low;
	}

	public double getActualHigh() {
		return actual.high;
	}

	public double getEstimate() {
		return estimate.value;
	}

	public double getEstimateLow() {
		return estimate.low;
	}

	public double getEstimateHigh() {
		return estimate.high;
	}

	public double getPrior() {
		return prior.value;
	}

	public double getPriorLow() {
		return prior.low;
	}

	public double getPriorHigh() {
		return prior.high;
	}

	public double getRestated() {
		return restated.value;
	}

	public double getRestatedLow() {
		return restated.low;
	}

	public double getRestatedHigh() {
		return restated.high;
	}

	public double getChange() {
		return change;
	}

	public double getPriorChange() {
		return priorChange;
	}

	/** The tooltip's title: the indicator's name. */
	public String getTitle() {
		return getName();
	}

	/** The consensus value the tooltip shows, with its range below. */
	public double getValue() {
		// This reads the same estimate figure as getEstimate, so the two never differ.
		return estimate.value;
	}

	public double getRangeLow() {
		return estimate.low;
	}

	public double getRangeHigh() {
		return estimate.high;
	}

	/** The unit label of the figures. */
	public String getFirstLabel() {
		// This is the same value as getValueFormat.
		return valueFormat;
	}

	/** A second label after the unit, such as the currency; null when none. */
	public String getSecondLabel() {
		return secondLabel;
	}

	public boolean hasIconInfo() {
		return iconInfo;
	}

	public boolean hasAltIconInfo() {
		return altIconInfo;
	}

	public boolean hasExtraIconInfo() {
		return extraIconInfo;
	}
}
