package com.ib.nia.refstore;

/**
 * The kinds of rate tables the reference store holds.
 */
public enum StoreType {
	/**
	 * The key of RefStore.getRateTable; each value gets its own table.
	 */
	EXCHANGE_RATE
}
