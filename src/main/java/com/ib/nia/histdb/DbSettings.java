package com.ib.nia.histdb;

/**
 * The NIA configuration kept in the database: one value, which is in force when set.
 */
class DbSettings extends HistDbStore {
	private static final String NAME = "NIA";

	DbSettings() {
		super("CREATE MEMORY TABLE IF NOT EXISTS CONFIGS (CFGNAME VARCHAR(255) PRIMARY KEY, CFGVALUE VARCHAR(5000))");
	}

	boolean isEnabled() {
		// Any stored value counts as enabled. No row, or a failed query, counts as disabled.
		return getValue() != null;
	}

	String getValue() {
		return (String) queryValue("SELECT CFGVALUE FROM CONFIGS WHERE CFGNAME = ?", NAME);
	}
}
