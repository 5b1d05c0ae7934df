package com.ib.nia.model;

import com.ib.jolt.ref.contract.OptionContract;

/**
 * Makes the pricing model of an option chain, one for each chain, from the chain's first option.
 */
public class ModelFactory {
	private static final ModelFactory instance = new ModelFactory();

	public static ModelFactory getInstance() {
		return instance;
	}

	/** Every chain prices with the Black-Scholes-Merton model, whatever its exercise style. */
	public OptionModel createModel(OptionContract option) {
		return new OptionModel();
	}
}
