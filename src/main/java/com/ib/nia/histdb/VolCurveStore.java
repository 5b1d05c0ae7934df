/*
 * Persists one vol curve per curve key and channel, keyed by the key's toString text and the
 * channel's name, and tracks the channel each key uses. getChannel reads the channel table only
 * the first time a key is asked for, then answers from memory. setChannel changes only that
 * memory, while saveChannel also writes the table. Curves are stored as their points text and
 * parsed back on load.
 */
package com.ib.nia.histdb;

import com.ib.jolt.ref.CurveKey;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.refstore.Channel;
import com.ib.nia.service.VolCurveData;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

/**
 * The volatility curve of each curve key, one per channel, and the channel in use. The channel in
 * use is kept in memory; saveChannel also stores it.
 */
class VolCurveStore extends HistDbStore {
	private final ChannelTable channels = new ChannelTable("VOLCURVECHANNELS");
	/**
	 * Maps a key's text to its channel; a null read from the table is cached too, because
	 * containsKey decides whether to look the key up.
	 */
	private final Map current = new HashMap();

	VolCurveStore() {
		super("CREATE MEMORY TABLE IF NOT EXISTS VOLCURVES (CURVEKEY VARCHAR(255), CHANNEL VARCHAR(32), TIMESTAMP BIGINT, VOLCURVE VARCHAR(10000), PRIMARY KEY (CURVEKEY, CHANNEL))");
	}

	void saveCurve(VolCurveData data, Channel channel) {
		String key = data.getKey().toString();
		// Delete then insert replaces the (CURVEKEY, CHANNEL) row and keeps the composite primary
		// key unique.
		update("DELETE FROM VOLCURVES WHERE CURVEKEY = ? AND CHANNEL = ?", key, channel.name());
		update("INSERT INTO VOLCURVES (CURVEKEY, CHANNEL, TIMESTAMP, VOLCURVE) VALUES (?, ?, ?, ?)", key, channel.name(),
				data.getTimestamp(), data.pointsString());
	}

	VolCurveData loadCurve(CurveKey curveKey, Channel channel) {
		java.util.List rows = query("SELECT TIMESTAMP, VOLCURVE FROM VOLCURVES WHERE CURVEKEY = ? AND CHANNEL = ?", curveKey.toString(), channel.name());
		if (rows.isEmpty()) {
			return null;
		}
		Object[] row = (Object[]) rows.get(0);
		// Stored text that no longer parses is logged and returned as null, so callers treat it
		// like a missing row.
		try {
			return VolCurveData.fromString(curveKey, ((Number) row[0]).longValue(), (String) row[1]);
		} catch (ParseException e) {
			LogWriter.Warn(this, "Skip stored vol curve", curveKey, e);
			return null;
		}
	}

	Channel getChannel(CurveKey curveKey) {
		String key = curveKey.toString();
		if (!current.containsKey(key)) {
			current.put(key, channels.get(key));
		}
		return (Channel) current.get(key);
	}

	void setChannel(CurveKey curveKey, Channel channel) {
		current.put(curveKey.toString(), channel);
	}

	void saveChannel(CurveKey curveKey, Channel channel) {
		setChannel(curveKey, channel);
		channels.set(curveKey.toString(), channel);
	}
}
