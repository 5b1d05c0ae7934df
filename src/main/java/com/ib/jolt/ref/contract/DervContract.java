package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

import java.math.BigDecimal;
import java.util.Properties;

/** A derivative: a contract on an underlying contract, with a multiplier and an expiry */
public abstract class DervContract extends Contract {

	private final Contract underlying;
	private final BigDecimal multiplier;
	private final Expiry expiry;

	public DervContract( ContractID conid, String symbol, AssetType assetType, Currency settlementCurrency,
			Contract underlying, BigDecimal multiplier, Expiry expiry) {
		super( conid, symbol, assetType, settlementCurrency);
		this.underlying = underlying;
		this.multiplier = multiplier;
		this.expiry = expiry;
	}

	public Contract getDirectUnderlying() {
		return underlying;
	}

	/** The underlying's own ultimate underlying, down the chain of derivatives */
	@Override
	public Contract getGenericUltimateUnderlying() {
		// Recurses through each derivative's underlying down to a stock or cash contract. A null
		// underlying throws here.
		return underlying.getGenericUltimateUnderlying();
	}

	public BigDecimal getMultiplier() {
		return multiplier;
	}

	public Expiry getExpiry() {
		return expiry;
	}

	/** Writes the keys that Contract.valueOf reads for a derivative */
	@Override
	protected void serialize( Properties properties) {
		// These keys must match what Contract.valueOf reads, letter for letter.
		properties.setProperty( "mulitiplier", multiplier.toString());
		properties.setProperty( "Expiry", expiry.toString());
		// The underlying is written whole, as a nested string, so a chain of derivatives nests one
		// level per link.
		properties.setProperty( "undCon", underlying.serialize());
	}
}
