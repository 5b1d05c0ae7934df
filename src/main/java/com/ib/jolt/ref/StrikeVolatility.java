package com.ib.jolt.ref;

import java.math.BigDecimal;

/**
 * A point of a volatility curve: the volatility at a strike.
 */
public class StrikeVolatility {
	private final BigDecimal strike;
	private final RuntimeFlags volatility;

	/**
	 * The strike keeps its exact decimal form; the volatility carries its own unit.
	 */
	public StrikeVolatility(BigDecimal strike, RuntimeFlags volatility) {
		this.strike = strike;
		this.volatility = volatility;
	}

	public BigDecimal getStrike() {
		return strike;
	}

	public RuntimeFlags getVolatility() {
		return volatility;
	}
}
