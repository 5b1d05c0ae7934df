package feature.calendars.content.data;

/**
 * One reported earnings figure of an event, named by the basis it is reported on (such as GAAP or
 * adjusted); its number is null when the report gave none.
 */
public class EarningsEntry {

	/** The number of an earnings figure. */
	public static class Number {
		/**
		 * A primitive; a missing figure shows as a null Number instead.
		 */
		private final double value;

		public Number(double value) {
			this.value = value;
		}

		public double getValue() {
			return value;
		}
	}

	private final String label;
	/**
	 * Null when the report gave no figure.
	 */
	private final Number number;

	public EarningsEntry(String label, Number number) {
		this.label = label;
		this.number = number;
	}

	public String getLabel() {
		return label;
	}

	public Number getNumber() {
		return number;
	}
}
