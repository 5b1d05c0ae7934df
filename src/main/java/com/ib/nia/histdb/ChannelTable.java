package com.ib.nia.histdb;

import com.ib.nia.refstore.Channel;

/**
 * The channel chosen for each key of a kind of data (a contract's dividends, a currency's rates,
 * a curve): the one the model uses among those stored.
 */
class ChannelTable extends HistDbStore {
	private final String table;

	ChannelTable(String table) {
		// The table name is joined into the SQL, so it must be a fixed identifier; keys and
		// channels are bound as parameters.
		super("CREATE MEMORY TABLE IF NOT EXISTS " + table + " (KEYNAME VARCHAR(255) PRIMARY KEY, CHANNEL VARCHAR(32))");
		this.table = table;
	}

	void set(String key, Channel channel) {
		// Deleting first makes set a replace, since KEYNAME is the primary key.
		remove(key);
		update("INSERT INTO " + table + " (KEYNAME, CHANNEL) VALUES (?, ?)", key, channel.name());
	}

	Channel get(String key) {
		Object name = queryValue("SELECT CHANNEL FROM " + table + " WHERE KEYNAME = ?", key);
		// Channel.valueOf throws if a stored name is not a Channel constant.
		return name == null ? null : Channel.valueOf((String) name);
	}

	void remove(String key) {
		update("DELETE FROM " + table + " WHERE KEYNAME = ?", key);
	}
}
