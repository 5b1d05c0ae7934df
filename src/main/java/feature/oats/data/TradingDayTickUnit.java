package feature.oats.data;

/**
 * Marks the package-visible constructor of DelegatingConfirmationProcessor; never made.
 */
final class TradingDayTickUnit {
	/**
	 * Private and never called, so no instance can exist.
	 */
	private TradingDayTickUnit() {
	}
}
