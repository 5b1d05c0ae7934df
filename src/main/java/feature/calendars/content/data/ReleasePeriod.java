package feature.calendars.content.data;

/**
 * The period part of an economic release as the calendar data gives it; its period info is absent
 * for releases that cover none.
 */
public class ReleasePeriod {

	private final PeriodInfo periodInfo;

	/**
	 * Null period info is allowed and marks a release that covers no period.
	 */
	public ReleasePeriod(PeriodInfo periodInfo) {
		this.periodInfo = periodInfo;
	}

	public PeriodInfo getPeriodInfo() {
		return periodInfo;
	}
}
