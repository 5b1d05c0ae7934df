package com.ib.jolt.ref;

import java.math.BigDecimal;

/**
 * A point of a volatility curve: the volatility at a strike.
 */
public class StrikeVolatility {
	private final BigDecimal strike;
	private final VolatilityValue volatility;

	/**
	 * Neither value is checked; a null strike or volatility is kept as given.
	 */
	public StrikeVolatility(BigDecimal strike, VolatilityValue volatility) {
		this.strike = strike;
		this.volatility = volatility;
	}

	public BigDecimal getStrike() {
		return strike;
	}

	public VolatilityValue getVolatility() {
		return volatility;
	}
}
