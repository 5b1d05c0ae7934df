package com.ib.nia.omed.model;

/**
 * A point of a curve being edited: a strike and the volatility at it.
 */
public class StrikePair {
	private final VolCurveDataset dataset;
	/**
	 * Both fields stay null until set, so a point not yet filled in can be told apart.
	 */
	private Double strike;
	private Double value;

	public StrikePair(VolCurveDataset dataset) {
		this.dataset = dataset;
	}

	public VolCurveDataset getDataset() {
		return dataset;
	}

	public Double getStrike() {
		return strike;
	}

	public void setStrike(Double strike) {
		this.strike = strike;
	}

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}
}
