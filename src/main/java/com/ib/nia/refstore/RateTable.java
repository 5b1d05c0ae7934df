package com.ib.nia.refstore;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.CurrencyRate;

import java.util.HashMap;
import java.util.Map;

/**
 * A rate for each currency, such as its exchange rate.
 */
public class RateTable {
	private final Map rates = new HashMap();

	public void setCurrencyRate(Currency currency, CurrencyRate rate) {
		// Replaces any earlier rate of the currency.
		rates.put(currency, rate);
	}

	public CurrencyRate getCurrencyRate(Currency currency) {
		// Null for a currency with no rate set.
		return (CurrencyRate) rates.get(currency);
	}
}
