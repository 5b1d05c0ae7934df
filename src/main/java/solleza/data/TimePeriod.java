package solleza.data;

/**
 * A span of calendar time a time axis steps by.
 */
public enum TimePeriod {
	/**
	 * One day: 24 × 60 × 60 × 1000 = 86,400,000 ms.
	 */
	DAY(86400000L);

	private final long millis;

	TimePeriod(long millis) {
		this.millis = millis;
	}

	public long getMillis() {
		return millis;
	}
}
