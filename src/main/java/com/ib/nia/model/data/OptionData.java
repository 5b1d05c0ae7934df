package com.ib.nia.model.data;

/**
 * What the model computed for an option: the volatility implied by its market price, and that
 * price.
 */
public class OptionData {
	/**
	 * NaN when no volatility in the model's range gives the price.
	 */
	private final double impliedVol;
	private final double price;

	public OptionData(double impliedVol, double price) {
		this.impliedVol = impliedVol;
		this.price = price;
	}

	public double getImpliedVol() {
		return impliedVol;
	}

	public double getPrice() {
		return price;
	}
}
