/*
 * Keeps a history of volatility curves in MODELVOLCURVES, one row per curve key text and
 * timestamp. Saving under a new timestamp adds a row while older ones stay. Callers can list a
 * key's timestamps, then load or test a single curve by key and timestamp.
 */
package com.ib.nia.histdb;

import com.ib.jolt.ref.CurveKey;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.service.VolCurveData;

import java.text.ParseException;
import java.util.List;

/**
 * The history of the model's volatility curves: every curve computed, by key and time.
 */
class ModelVolStore extends HistDbStore {
	ModelVolStore() {
		super("CREATE MEMORY TABLE IF NOT EXISTS MODELVOLCURVES (CURVEKEY VARCHAR(255), TIMESTAMP BIGINT, VOLCURVE VARCHAR(10000), PRIMARY KEY (CURVEKEY, TIMESTAMP))");
	}

	void save(VolCurveData data) {
		String key = data.getKey().toString();
		// Removing any row with the same key and timestamp first makes a repeated save overwrite
		// it.
		update("DELETE FROM MODELVOLCURVES WHERE CURVEKEY = ? AND TIMESTAMP = ?", key, data.getTimestamp());
		update("INSERT INTO MODELVOLCURVES (CURVEKEY, TIMESTAMP, VOLCURVE) VALUES (?, ?, ?)", key, data.getTimestamp(), data.pointsString());
	}

	/** The times of the key's curves, oldest first. */
	long[] loadTimestamps(CurveKey key) {
		List rows = query("SELECT TIMESTAMP FROM MODELVOLCURVES WHERE CURVEKEY = ? ORDER BY TIMESTAMP", key.toString());
		long[] times = new long[rows.size()];
		for (int i = 0; i < times.length; i++) {
			// The value is read through Number, so the long comes out whatever numeric class the
			// driver returns for BIGINT.
			times[i] = ((Number) ((Object[]) rows.get(i))[0]).longValue();
		}
		return times;
	}

	VolCurveData load(CurveKey key, long timestamp) {
		Object points = queryValue("SELECT VOLCURVE FROM MODELVOLCURVES WHERE CURVEKEY = ? AND TIMESTAMP = ?", key.toString(), timestamp);
		// Null both when no curve is stored and, below, when its text fails to parse.
		if (points == null) {
			return null;
		}
		try {
			return VolCurveData.fromString(key, timestamp, (String) points);
		} catch (ParseException e) {
			LogWriter.Warn(this, "Skip stored model vol curve", key, e);
			return null;
		}
	}

	boolean exists(CurveKey key, long timestamp) {
		return queryValue("SELECT TIMESTAMP FROM MODELVOLCURVES WHERE CURVEKEY = ? AND TIMESTAMP = ?", key.toString(), timestamp) != null;
	}
}
