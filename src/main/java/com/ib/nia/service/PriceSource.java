package com.ib.nia.service;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * A volatility curve to read values of: the volatility (in the model's default unit) at a strike,
 * the time the curve was computed and its strikes.
 */
public interface PriceSource {
	/** The volatility at the strike, or null where the curve has none. */
	Double getVol(double strike);

	/** When the curve was computed (ms). */
	long getTime();

	/** The strikes of the curve (BigDecimal), in ascending order. */
	Collection<BigDecimal> getStrikes();
}
