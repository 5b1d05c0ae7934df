package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

import java.math.BigDecimal;

/**
 * Contract info needed to identify an option on a future (fop).
 * 
 */
public class FopContract extends OptionContract {

	/**
	 * The underlying must be a FutureContract, so isFop holds for every instance.
	 */
	public FopContract(ContractID conID, String symbol, Currency settlementCurrency, FutureContract underlying, BigDecimal multiplier, Expiry exp, BigDecimal strike, Right right,
			ExStyle exStyle) {
		super(conID, symbol, settlementCurrency, underlying, multiplier, exp, strike, right, exStyle);
	}
}
