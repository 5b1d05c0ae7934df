package com.ib.nia.model.data;

/**
 * A shift the user sets on a market price before the model uses it.
 */
public class PriceAdjuster {
	private final double offset;

	public PriceAdjuster(double offset) {
		this.offset = offset;
	}

	public double adjust(double price) {
		// An offset of -0.5 makes 100 into 99.5.
		return price + offset;
	}
}
