package feature.calendars.content.data;

/**
 * An amount of a dividend with its unit: a currency code, or STK for a distribution in shares.
 */
public class DividendAmount {

	/**
	 * CalendarEntry.of puts Double.MAX_VALUE here when the data gave no amount.
	 */
	private final double amount;
	private final String unit;

	public DividendAmount(double amount, String unit) {
		this.amount = amount;
		this.unit = unit;
	}

	public double getAmount() {
		return amount;
	}

	public String getUnit() {
		return unit;
	}
}
