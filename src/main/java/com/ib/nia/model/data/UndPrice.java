package com.ib.nia.model.data;

/**
 * The price of an underlying the model uses, and when it was taken (ms).
 */
public class UndPrice {
	private final double price;
	private final long time;

	public UndPrice(double price, long time) {
		this.price = price;
		this.time = time;
	}

	public double getPrice() {
		return price;
	}

	public long getTime() {
		return time;
	}

	public String toString() {
		// Price and time joined by @, as 101.5@5000.
		return price + "@" + time;
	}
}
