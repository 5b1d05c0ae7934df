package scanner;

/**
 * Which stock types a scan takes, by the code the scan request carries: "inc:ETF", "exc:ETF", or
 * "*" for all.
 */
public enum StockTypeFilter {
	ALL("*"), INCLUDE_ETF("inc:ETF"), EXCLUDE_ETF("exc:ETF");

	/**
	 * fromCode falls back to this for any code it does not know.
	 */
	public static final StockTypeFilter DEFAULT = ALL;

	private final String code;

	StockTypeFilter(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	/** The filter of the code; an unknown code gives the default. */
	public static StockTypeFilter fromCode(String code) {
		for (StockTypeFilter f : values()) {
			// Codes are compared exactly; a null or differently cased code matches none and gives
			// the default.
			if (f.code.equals(code))
				return f;
		}
		return DEFAULT;
	}
}
