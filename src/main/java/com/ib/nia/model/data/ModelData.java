package com.ib.nia.model.data;

/**
 * What the user set in the model for one underlying or future: the adjustment of its market
 * price that the option chains on it price off.
 */
public class ModelData {
	/**
	 * The nodes' setModel copies this into their own adjuster.
	 */
	private final PriceAdjuster adjuster;

	public ModelData(PriceAdjuster adjuster) {
		this.adjuster = adjuster;
	}

	public PriceAdjuster getAdjuster() {
		return adjuster;
	}
}
