package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.Dividend;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRate;
import com.ib.nia.refstore.Exchange;

import java.util.TreeMap;

/**
 * Receives the result of a NAV request: the account, then the interest rates, dividends,
 * currencies and contracts per exchange, then the NAVs and NAV values by contract.
 */
public interface NavResultCallback extends ResultCallback {
	void setAccountId(String accountId);

	void addInterest(InterestRate interest, Exchange exchange);

	void addDividend(Dividend dividend, Exchange exchange);

	void addCurrency(Currency currency, Exchange exchange);

	void addContract(ContractID contractId, Exchange exchange);

	/**
	 * Given as TreeMaps, so the entries arrive sorted by their keys.
	 */
	void addNav(TreeMap navs);

	void sendNavValues(TreeMap navValues);
}
