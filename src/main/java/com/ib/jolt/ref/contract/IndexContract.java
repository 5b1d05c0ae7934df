/*
 * An index contract has no underlying, so it reports itself as its own ultimate underlying, which
 * makes isDerivative false.
 */
package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

import java.util.Properties;

/** Represents instruments for which there is no underlying security
 * 
 */
public class IndexContract extends Contract {
	
	public IndexContract( ContractID conid, String symbol, Currency settlementCurrency) {
		super( conid, symbol, AssetType.IND, settlementCurrency);
	}


	@Override
	public Contract getGenericUltimateUnderlying() {
		return this;
	}


	/**
	 * Indexes add no properties beyond the base contract fields, so this hook is empty.
	 */
	@Override
	public void serialize(Properties props) {		
	}

}
