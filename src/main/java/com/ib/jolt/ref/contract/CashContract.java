package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

import java.util.Properties;

/** A currency (cash) contract: no underlying, and nothing beyond the base fields to serialize */
public class CashContract extends Contract {

	public CashContract( ContractID conid, String symbol, Currency settlementCurrency) {
		super( conid, symbol, AssetType.CASH, settlementCurrency);
	}

	@Override
	public Contract getGenericUltimateUnderlying() {
		// A cash contract has no underlying, so the chain of derivatives ends here.
		return this;
	}

	@Override
	protected void serialize( Properties props) {
		// the base fields are all that valueOf needs
	}
}
