/*
 * Stores one dividend yield per contract id and rebuilds a Yield from it on load. put replaces any
 * earlier row, remove deletes one contract's row and clear deletes all rows.
 */
package com.ib.nia.histdb;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Yield;

/**
 * The dividend yields the model uses for underlyings, by contract.
 */
class UndYieldStore extends HistDbStore {
	UndYieldStore() {
		super("CREATE MEMORY TABLE IF NOT EXISTS UNDYIELDS (CONID INTEGER PRIMARY KEY, YIELD DOUBLE)");
	}

	Yield load(ContractID contractID) {
		Object rate = queryValue("SELECT YIELD FROM UNDYIELDS WHERE CONID = ?", contractID.getConid());
		// A null value counts as no stored yield, so load returns null instead of a Yield.
		return rate == null ? null : new Yield(((Number) rate).doubleValue());
	}

	void put(ContractID contractID, Yield yield) {
		// Remove then insert keeps a single row per CONID, so repeated puts overwrite.
		remove(contractID);
		update("INSERT INTO UNDYIELDS (CONID, YIELD) VALUES (?, ?)", contractID.getConid(), yield.getRate());
	}

	void remove(ContractID contractID) {
		update("DELETE FROM UNDYIELDS WHERE CONID = ?", contractID.getConid());
	}

	void clear() {
		update("DELETE FROM UNDYIELDS");
	}
}
