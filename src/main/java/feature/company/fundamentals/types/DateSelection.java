package feature.company.fundamentals.types;

/**
 * A date the page offers among its selections: choosing it shows the report of that date.
 */
public class DateSelection implements FundamentalsValue {
	private final FundamentalsDate date;

	public DateSelection(FundamentalsDate date) {
		this.date = date;
	}

	public FundamentalsDate getDate() {
		return date;
	}

	/**
	 * The code is the date text alone, so selections of the same date for different types share a
	 * code.
	 */
	public String getCode() {
		return date.getDate();
	}
}
