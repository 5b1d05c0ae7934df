package feature.company.fundamentals.types;

/**
 * A date a report of its type is available for, as a dated page offers it.
 */
public final class FundamentalsDate {
	private final FundamentalsType type;
	private final String date;

	public FundamentalsDate(FundamentalsType type, String date) {
		this.type = type;
		this.date = date;
	}

	public FundamentalsType getType() {
		return type;
	}

	public String getDate() {
		return date;
	}

	public boolean equals(Object o) {
		// Equal only for the same type instance and equal date text; date must not be null.
		return o instanceof FundamentalsDate && ((FundamentalsDate) o).type == type && ((FundamentalsDate) o).date.equals(date);
	}

	public int hashCode() {
		// Hashes on the date alone, which agrees with equals: equal dates give equal hashes. The
		// same date under two types collides but stays distinct.
		return date.hashCode();
	}

	public String toString() {
		return date;
	}
}
