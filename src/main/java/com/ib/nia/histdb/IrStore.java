/*
 * Persists each currency's InterestRateCurve as message text in IRCURVES, one row per currency and
 * channel. The chosen channel for each currency is kept in a ChannelTable. Every method keys on
 * Currency.toString, the currency code.
 */
package com.ib.nia.histdb;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRateCurve;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.refstore.Channel;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The interest rate curves of each currency, one per channel, and the channel in use.
 */
class IrStore extends HistDbStore {
	private final ChannelTable channels = new ChannelTable("IRCHANNELS");

	IrStore() {
		super("CREATE MEMORY TABLE IF NOT EXISTS IRCURVES (CURRENCY VARCHAR(16), CHANNEL VARCHAR(32), IRF VARCHAR(5000), PRIMARY KEY (CURRENCY, CHANNEL))");
	}

	void save(InterestRateCurve curve, Channel channel) {
		// Clearing this currency and channel first lets save replace an earlier curve instead of
		// clashing on the primary key.
		removeChannelCurve(curve.getCurrency(), channel);
		update("INSERT INTO IRCURVES (CURRENCY, CHANNEL, IRF) VALUES (?, ?, ?)", curve.getCurrency().toString(), channel.name(), curve.toMessageString());
	}

	/** The currency's curves by channel. */
	Map load(Currency currency) {
		Map result = new HashMap();
		for (Iterator it = query("SELECT CHANNEL, IRF FROM IRCURVES WHERE CURRENCY = ?", currency.toString()).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			try {
				// The stored text carries no currency, so the curve is rebuilt with the one
				// queried. A row that fails to parse is logged and skipped.
				result.put(Channel.valueOf((String) row[0]), InterestRateCurve.fromString(currency, (String) row[1]));
			} catch (ParseException e) {
				LogWriter.Warn(this, "Skip stored interest curve", currency, e);
			}
		}
		return result;
	}

	void removeChannelCurve(Currency currency, Channel channel) {
		update("DELETE FROM IRCURVES WHERE CURRENCY = ? AND CHANNEL = ?", currency.toString(), channel.name());
	}

	void setChannel(Currency currency, Channel channel) {
		channels.set(currency.toString(), channel);
	}

	Channel getChannel(Currency currency) {
		return channels.get(currency.toString());
	}

	/**
	 * Drops the curves of every channel along with the channel choice.
	 */
	void remove(Currency currency) {
		update("DELETE FROM IRCURVES WHERE CURRENCY = ?", currency.toString());
		channels.remove(currency.toString());
	}
}
