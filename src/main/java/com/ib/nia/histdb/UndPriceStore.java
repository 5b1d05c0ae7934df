/*
 * Keeps one row per contract id in a memory table with an underlying's price, its time and whether
 * it was set by hand. put replaces any row for the contract, remove deletes it and clear empties
 * the table. load returns the price and time as an UndPrice without the manual flag.
 */
package com.ib.nia.histdb;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.UndPrice;
import com.ib.nia.model.data.UndPriceEntry;

import java.util.List;

/**
 * The underlying prices the model uses, by contract, with whether the user set them.
 */
class UndPriceStore extends HistDbStore {
	UndPriceStore() {
		super("CREATE MEMORY TABLE IF NOT EXISTS UNDPRICES (CONID INTEGER PRIMARY KEY, PRICE DOUBLE, TIMESTAMP BIGINT, MANUAL BOOLEAN)");
	}

	UndPrice load(ContractID contractID) {
		// Each row is an Object array in select order, so row[0] is PRICE and row[1] is TIMESTAMP.
		List rows = query("SELECT PRICE, TIMESTAMP FROM UNDPRICES WHERE CONID = ?", contractID.getConid());
		if (rows.isEmpty()) {
			return null;
		}
		Object[] row = (Object[]) rows.get(0);
		// Going through Number accepts whatever numeric type the query returns; a row of 101.5 and
		// 1700 gives 101.5@1700.
		return new UndPrice(((Number) row[0]).doubleValue(), ((Number) row[1]).longValue());
	}

	void put(ContractID contractID, UndPriceEntry entry) {
		// Deleting first turns the insert into a replace, so a second put for a contract does not
		// clash with the CONID primary key.
		remove(contractID);
		update("INSERT INTO UNDPRICES (CONID, PRICE, TIMESTAMP, MANUAL) VALUES (?, ?, ?, ?)", contractID.getConid(),
				entry.getPrice().getPrice(), entry.getPrice().getTime(), entry.isManual());
	}

	void remove(ContractID contractID) {
		update("DELETE FROM UNDPRICES WHERE CONID = ?", contractID.getConid());
	}

	void clear() {
		update("DELETE FROM UNDPRICES");
	}
}
