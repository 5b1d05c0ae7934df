/*
 * Converts a CurveKey to an "@"-separated string of eight fields and back. serialize writes the
 * conid, the expiry as YYYYMMDD, the currency, the secondary flag, the secondary currency and
 * expiry, and the two style names, using the literal "null" for absent values. deserialize splits
 * on "@", rebuilds the fields and returns a VolCurveKey that also keeps the original string. The
 * class also holds the static testMode flag that HistDbManager checks.
 */
package com.ib.nia.histdb;

import com.ib.jolt.ref.CurveKey;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.OptionContract.ExStyle;
import com.ib.jolt.ref.contract.OptionContract.OptStyle;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.LogWriter;

import java.text.ParseException;

import obtator.jutils.AppState;

public class VolCurveKeyCodec {

	private static final VolCurveKeyCodec instance = new VolCurveKeyCodec();
	/**
	 * Mutable global switch; when set, serialize also increments AppState.counter.
	 */
	public static boolean testMode = false;

	public static VolCurveKeyCodec getInstance() {
		return instance;
	}

	private VolCurveKeyCodec() {
	}

	public String serialize(CurveKey key) {
		StringBuilder sb = new StringBuilder();

		ContractID contractId = key.getContractId();
		Expiry expiry = key.getExpiry();
		Currency currency = key.getCurrency();
		boolean hasSecondary = key.hasSecondary();
		Currency secondaryCurrency = key.getSecondaryCurrency();
		Expiry secondaryExpiry = key.getSecondaryExpiry();
		ExStyle exStyle = key.getExStyle();
		OptStyle optStyle = key.getOptStyle();

		sb.append(contractId.getConid()).append("@");
		sb.append(expiry.toYYYYMMDD()).append("@");
		sb.append(currency.toString()).append("@");
		// The secondary fields are always written, as "null" when absent, so every key yields
		// exactly eight fields.
		sb.append(hasSecondary).append("@")
				.append(hasSecondary ? secondaryCurrency.toString() : "null")
				.append("@")
				.append(hasSecondary ? secondaryExpiry.toYYYYMMDD() : "null")
				.append("@");
		sb.append(exStyle == null ? "null" : exStyle.name()).append("@");
		sb.append(optStyle == null ? "null" : optStyle.name());

		String ret = sb.toString();
		if (testMode)
			AppState.counter++;
		return ret;
	}

	public CurveKey deserialize(String serialized) {
		String[] parts = serialized.split("@");
		// Any other field count returns null; split drops trailing empty strings, so a string
		// ending in "@" also fails this check.
		if (parts.length == 8) {
			try {
				ContractID contractId = new ContractID(Integer.parseInt(parts[0]));
				Expiry expiry = new Expiry(parts[1]);
				Currency currency = new Currency(parts[2]);
				boolean hasSecondary = Boolean.parseBoolean(parts[3]);
				Currency secondaryCurrency = null;
				Expiry secondaryExpiry = null;
				// Fields 4 and 5 are read only when the flag is true; their "null" text is
				// otherwise ignored.
				if (hasSecondary) {
					secondaryCurrency = new Currency(parts[4]);
					secondaryExpiry = new Expiry(parts[5]);
				}
				// An unknown style name makes valueOf throw IllegalArgumentException, which this
				// method does not catch.
				ExStyle exStyle = "null".equals(parts[6]) ? null : ExStyle
						.valueOf(parts[6]);
				OptStyle optStyle = "null".equals(parts[7]) ? null : OptStyle
						.valueOf(parts[7]);
				return new VolCurveKey(this, exStyle, secondaryCurrency,
						secondaryExpiry, expiry, optStyle, currency,
						contractId, hasSecondary, serialized);
			} catch (ParseException ignore) {
				LogWriter.Warn(this,
						"VolCurveKey deserialization error", serialized,
						ignore);
			}

		}
		return null;
	}
}
