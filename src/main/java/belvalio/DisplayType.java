package belvalio;

/** How the price of a rate order is shown: as a price, an annualized rate or a compound rate in basis points. */
public enum DisplayType {
	NORMAL("Price"),
	ANNUALIZED_RATE("Ann"),
	COMPOUND_RATE("BP");

	public static final String[] ALL_ABBR = {NORMAL.abbreviation, ANNUALIZED_RATE.abbreviation,
			COMPOUND_RATE.abbreviation};

	private final String abbreviation;

	private DisplayType(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	public String getAbbreviation() {
		return abbreviation;
	}

	/** The type with the abbreviation, or null */
	public static DisplayType fromAbbreviation(String abbr) {
		for (DisplayType t : values()) {
			if (t.abbreviation.equals(abbr)) {
				return t;
			}
		}
		return null;
	}
}
