package com.ib.nia.omed.model;

/**
 * A point of a curve being edited: a strike and the volatility at it.
 */
public class StrikePair {
	private final VolCurveDataset dataset;
	/**
	 * Both stay null until set, so a() and b() may return null for a point not yet filled in.
	 */
	private Double strike;
	private Double value;

	public StrikePair(VolCurveDataset dataset) {
		this.dataset = dataset;
	}

	public VolCurveDataset getDataset() {
		return dataset;
	}

	public Double a() {
		return strike;
	}

	public void a(Double strike) {
		this.strike = strike;
	}

	public Double b() {
		return value;
	}

	public void b(Double value) {
		this.value = value;
	}
}
