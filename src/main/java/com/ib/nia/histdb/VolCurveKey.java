/*
 * Holds the fields of a curve key rebuilt from stored text, together with that text. Each getter
 * returns its constructor argument unchanged. toString returns the kept text when there is one and
 * otherwise asks the codec to serialize the key. VolCurveStore uses toString as the CURVEKEY
 * column, so a key read back keeps matching its stored rows.
 */
package com.ib.nia.histdb;

import com.ib.jolt.ref.CurveKey;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.OptionContract.ExStyle;
import com.ib.jolt.ref.contract.OptionContract.OptStyle;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

/**
 * A curve key read back from the store by the codec. It keeps the text it was read from, so
 * writing it again gives that text without serializing.
 */
class VolCurveKey implements CurveKey {
	private final VolCurveKeyCodec codec;
	private final ExStyle exStyle;
	private final Currency secondaryCurrency;
	private final Expiry secondaryExpiry;
	private final Expiry expiry;
	private final OptStyle optStyle;
	private final Currency currency;
	private final ContractID contractId;
	/**
	 * hasSecondary returns this as given; the secondary currency and expiry are not checked
	 * against it here.
	 */
	private final boolean secondary;
	/**
	 * The text the key was read from; when it is null, toString falls back to the codec.
	 */
	private final String serialized;

	VolCurveKey(VolCurveKeyCodec codec, ExStyle exStyle, Currency secondaryCurrency, Expiry secondaryExpiry,
			Expiry expiry, OptStyle optStyle, Currency currency, ContractID contractId, boolean secondary,
			String serialized) {
		this.codec = codec;
		this.exStyle = exStyle;
		this.secondaryCurrency = secondaryCurrency;
		this.secondaryExpiry = secondaryExpiry;
		this.expiry = expiry;
		this.optStyle = optStyle;
		this.currency = currency;
		this.contractId = contractId;
		this.secondary = secondary;
		this.serialized = serialized;
	}

	public ContractID getContractId() {
		return contractId;
	}

	public Expiry getExpiry() {
		return expiry;
	}

	public Currency getCurrency() {
		return currency;
	}

	public boolean hasSecondary() {
		return secondary;
	}

	public Currency getSecondaryCurrency() {
		return secondaryCurrency;
	}

	public Expiry getSecondaryExpiry() {
		return secondaryExpiry;
	}

	public ExStyle getExStyle() {
		return exStyle;
	}

	public OptStyle getOptStyle() {
		return optStyle;
	}

	public String toString() {
		// Returning the kept text keeps the string identical to the stored CURVEKEY, which the
		// stores look up by exact equality.
		return serialized != null ? serialized : codec.serialize(this);
	}
}
