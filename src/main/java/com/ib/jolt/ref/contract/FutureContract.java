/*
 * A derivative contract fixed to the futures asset type. Its constructor passes every argument to
 * the derivative base unchanged.
 */
package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

import java.math.BigDecimal;

/** Futures are derivatives who's underlying is another contract.
 */
public class FutureContract extends DervContract {
    
	public FutureContract( ContractID conid, String symbol,
			Currency settlementCurrency, Contract underlying,
			BigDecimal multiplier, Expiry exp ) {

		super( conid, symbol, AssetType.FUT, settlementCurrency, underlying, multiplier, exp);
	}

}
