package belvalio;

/** How the price of a rate order is shown: as a price, an annualized rate or a compound rate in basis points. */
public enum DisplayType {
	NORMAL(0, "Price"),
	ANNUALIZED_RATE(1, "Ann"),
	COMPOUND_RATE(2, "BP"),
	SLB_FEE_RATE(3, "Fee"),
	SLB_REBATE_RATE(4, "Rebate");

	/**
	 * Only the first three abbreviations are listed; the SLB fee and rebate types are left out.
	 */
	public static final String[] ALL_ABBR = {NORMAL.abbreviation, ANNUALIZED_RATE.abbreviation,
			COMPOUND_RATE.abbreviation};

	private final int id;
	private final String abbreviation;

	private DisplayType(int id, String abbreviation) {
		this.id = id;
		this.abbreviation = abbreviation;
	}

	/** The id orders store */
	public int getId() {
		return id;
	}

	public String getAbbreviation() {
		return abbreviation;
	}

	/** The type with the abbreviation, or null */
	public static DisplayType fromAbbreviation(String abbr) {
		// Searches all five types with a case-sensitive match. An abbreviation that is null or
		// unknown gives null.
		for (DisplayType t : values()) {
			if (t.abbreviation.equals(abbr)) {
				return t;
			}
		}
		return null;
	}
}
