package com.ib.nia.refstore;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestCurve;

import java.util.HashMap;
import java.util.Map;

/**
 * The model's reference data store: contracts, prices, dividends, interest curves and rate tables
 * by contract and currency. The organizer tree reaches it through its context; the members that read
 * the data come with the model classes that call them.
 */
public class RefStore {
	private final Map interestCurves = new HashMap();
	private final Map rateTables = new HashMap();

	public InterestCurve getInterestCurve(Currency currency) {
		return (InterestCurve) interestCurves.get(currency);
	}

	public void setInterestCurve(Currency currency, InterestCurve curve) {
		interestCurves.put(currency, curve);
	}

	/** The table of the type; made empty on first use. */
	public RateTable getRateTable(StoreType type) {
		RateTable table = (RateTable) rateTables.get(type);
		if (table == null) {
			table = new RateTable();
			rateTables.put(type, table);
		}
		return table;
	}
}
