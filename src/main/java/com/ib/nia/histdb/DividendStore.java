/*
 * Persists each contract's Dividend as its message text in DIVIDENDS, one row per contract and
 * channel, and records in a ChannelTable which channel is chosen for the contract. Dividend rows
 * are keyed by the numeric conid, while the channel choice is keyed by the ContractID's text form.
 */
package com.ib.nia.histdb;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.Dividend;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.refstore.Channel;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The dividends of each contract, one per channel, and the channel in use.
 */
class DividendStore extends HistDbStore {
	private final ChannelTable channels = new ChannelTable("DIVIDENDCHANNELS");

	DividendStore() {
		super("CREATE MEMORY TABLE IF NOT EXISTS DIVIDENDS (CONID INTEGER, CHANNEL VARCHAR(32), DIVIDEND VARCHAR(5000), PRIMARY KEY (CONID, CHANNEL))");
	}

	/**
	 * Deleting before inserting lets a repeated save for the same contract and channel replace the
	 * row instead of clashing on the primary key.
	 */
	void save(Dividend dividend, Channel channel) {
		int conid = dividend.getContractId().getConid();
		update("DELETE FROM DIVIDENDS WHERE CONID = ? AND CHANNEL = ?", conid, channel.name());
		update("INSERT INTO DIVIDENDS (CONID, CHANNEL, DIVIDEND) VALUES (?, ?, ?)", conid, channel.name(), dividend.toMessageString());
	}

	/** The contract's dividends by channel. */
	Map load(ContractID contractID) {
		Map result = new HashMap();
		for (Iterator it = query("SELECT CHANNEL, DIVIDEND FROM DIVIDENDS WHERE CONID = ?", contractID.getConid()).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			try {
				// A row whose text fromString rejects is logged and left out, so the map holds
				// only the channels that parse.
				result.put(Channel.valueOf((String) row[0]), Dividend.fromString((String) row[1]));
			} catch (ParseException e) {
				LogWriter.Warn(this, "Skip stored dividend", contractID, e);
			}
		}
		return result;
	}

	void setChannel(ContractID contractID, Channel channel) {
		channels.set(contractID.toString(), channel);
	}

	Channel getChannel(ContractID contractID) {
		return channels.get(contractID.toString());
	}

	/**
	 * Clears every channel's dividends for the contract as well as its chosen channel.
	 */
	void remove(ContractID contractID) {
		update("DELETE FROM DIVIDENDS WHERE CONID = ?", contractID.getConid());
		channels.remove(contractID.toString());
	}
}
