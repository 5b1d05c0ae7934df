package solleza.data;

/**
 * The unit of a duration as a query writes it: an amount, a space and the unit's code ("2 D"),
 * the codes of the period units and S for seconds.
 */
public enum DurationUnit {
	SECOND("S", 1000L),
	MINUTE("min", 60000L),
	HOUR("h", 3600000L),
	DAY("D", 86400000L),
	WEEK("W", 7 * 86400000L),
	/**
	 * A month is counted as 30 days, 2,592,000,000 ms. A year is counted as 365 days,
	 * 31,536,000,000 ms.
	 */
	MONTH("M", 30 * 86400000L),
	YEAR("Y", 365 * 86400000L);

	private final String code;
	private final long millis;

	DurationUnit(String code, long millis) {
		this.code = code;
		this.millis = millis;
	}

	public long getMillis() {
		return millis;
	}

	/** The unit of the duration by the code after its amount; seconds when it names none */
	public static DurationUnit fromDuration(String duration) {
		// A null duration throws. "2 D" gives DAY, "2D" also gives DAY, "30 min" gives MINUTE. "2
		// d" and a bare "2" match no code and give SECOND.
		String d = duration.trim();
		String unit = d.substring(amountOf(d).length()).trim();
		for (DurationUnit u : values()) {
			if (u.code.equals(unit)) {
				return u;
			}
		}
		return SECOND;
	}

	/** The amount of the duration: the digits it starts with */
	public static String amountOf(String duration) {
		// Returns "" when the duration doesn't start with a digit. For example, "-5 D" gives "",
		// so fromDuration reads the whole text as the unit.
		String d = duration.trim();
		int end = 0;
		while (end < d.length() && Character.isDigit(d.charAt(end))) {
			end++;
		}
		return d.substring(0, end);
	}
}
