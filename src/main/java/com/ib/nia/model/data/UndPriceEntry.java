package com.ib.nia.model.data;

/**
 * An underlying's price as the model holds it: the price and whether the user set it by hand.
 */
public class UndPriceEntry {
	private final UndPrice price;
	/**
	 * True when the user set the price by hand.
	 */
	private final boolean manual;

	public UndPriceEntry(UndPrice price, boolean manual) {
		this.price = price;
		this.manual = manual;
	}

	public UndPrice getPrice() {
		return price;
	}

	public boolean isManual() {
		return manual;
	}
}
