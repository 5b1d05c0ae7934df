package com.ib.jolt.ref.contract;

/** The kind of a contract, as its serialized form names it */
public enum AssetType {
	/**
	 * Renaming a constant changes the name that serialized contracts are written and read with.
	 */
	STK, OPT, FUT, IND, CASH, BASKET, WAR
}
