package com.ib.jolt.ref.time;

/**
 * One point of a curve: the time it stands at and its value.
 */
public class DatedValue {
	/**
	 * Any Object; InterestCurve puts a Double maturity in years here.
	 */
	private final Object date;
	private final Double value;

	public DatedValue(Object date, Double value) {
		this.date = date;
		this.value = value;
	}

	public Object getDate() {
		return date;
	}

	public Double getValue() {
		return value;
	}
}
