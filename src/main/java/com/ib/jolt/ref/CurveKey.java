package com.ib.jolt.ref;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.OptionContract.ExStyle;
import com.ib.jolt.ref.contract.OptionContract.OptStyle;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

/**
 * Names one volatility curve: the underlying contract, the expiry and currency of its options, the
 * option style and exercise style, and, for options on a future, the future's currency and expiry.
 */
public interface CurveKey {
	/**
	 * Together with the other getters it identifies one curve; two keys differing in any field
	 * name different curves.
	 */
	ContractID getContractId();

	Expiry getExpiry();

	Currency getCurrency();

	/** Whether the curve is of options on a future, whose currency and expiry follow */
	boolean hasSecondary();

	/**
	 * This and getSecondaryExpiry apply only when hasSecondary is true.
	 */
	Currency getSecondaryCurrency();

	Expiry getSecondaryExpiry();

	ExStyle getExStyle();

	OptStyle getOptStyle();
}
