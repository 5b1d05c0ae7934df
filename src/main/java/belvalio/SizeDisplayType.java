package belvalio;

/**
 * How the sizes of an instrument are shown and typed: as the total quantity, broken up into lots of
 * the instrument's lot size, or, for a combo, as a factor of its legs' ratios.
 */
public enum SizeDisplayType {
	TOTAL_QUANTITY,
	BREAK_UP_QUANTITY,
	/**
	 * There is no is-method for the combo case, so callers compare with == directly.
	 */
	FACTOR_COMBO;

	public boolean isTotalQuantity() {
		return this == TOTAL_QUANTITY;
	}

	public boolean isBreakUpQuantity() {
		return this == BREAK_UP_QUANTITY;
	}
}
