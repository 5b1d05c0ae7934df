/*
 * An option contract extends the derivative fields with a strike, a right and an exercise style.
 * serialize writes these three after the base class's properties, and Contract.valueOf reads them
 * back by the same keys, using the enum names. A protected constructor lets subclasses set a
 * different asset type.
 */
package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

import java.math.BigDecimal;
import java.util.Properties;

/** Option contract represents concrete instances of options, it uniquely identifies the option contract.
 */
public class OptionContract extends DervContract {
	public enum ExStyle { AMERICAN, EUROPEAN }
	public enum Right { CALL, PUT }
	/** The kind of an option chain: options, options on futures, warrants. */
	public enum OptStyle { OPT, FOP, WAR }
			
	// fields unique to OPT
	
	protected static final String STRIKE_KEY = "strike";
	protected static final String EXSTYLE_KEY = "exstyle";
	protected static final String RIGHT_KEY = "right";

	private final BigDecimal strike;
	private final Right right;
	private final ExStyle exStyle;

	public OptionContract(
		ContractID conid, 
		String symbol,
		Currency settlementCurrency,
		Contract underlying,
		BigDecimal multiplier,
		Expiry exp,
		BigDecimal strike,
		Right right,
		ExStyle exStyle)
	{
		super( conid, symbol, AssetType.OPT, settlementCurrency, underlying, multiplier, exp);
		this.strike = strike;
		this.right = right;
		this.exStyle = exStyle;
	}

	
	/**
	 * Lets subclasses supply their own asset type instead of OPT.
	 */
	protected OptionContract(
		ContractID conid, String symbol, AssetType assetType,
		Currency settlementCurrency,
		Contract underlying,
		BigDecimal multiplier,
		Expiry exp,
		BigDecimal strike,
		Right right,
		ExStyle exStyle)
	{

		super( conid, symbol, assetType,
			settlementCurrency,
			underlying,
			multiplier,
			exp);

		this.strike = strike;
		this.right = right;
		this.exStyle = exStyle;
	}


	/**
	 * Decided from the direct underlying's asset type, not from the class, so a plain
	 * OptionContract on a future also returns true.
	 */
	public boolean isFop() {
		return getDirectUnderlying().getAssetType() == AssetType.FUT;
	}
	
	
	public ExStyle getExStyle() {
		return exStyle;
	}

	
	public Right getRight() {
		return right;
	}

	
	public BigDecimal getStrike() {
		return strike;
	}
	

	@Override
	protected void serialize( Properties properties) {
		// Calls the parent hook first so the derivative's own properties are written before the
		// option-specific keys.
		super.serialize( properties);

		properties.setProperty( OptionContract.STRIKE_KEY, strike.toString());
		properties.setProperty( OptionContract.EXSTYLE_KEY, exStyle.toString());
		properties.setProperty( OptionContract.RIGHT_KEY, right.toString());
	}
	
	
}
