/*
 * Writes an account-position request: 6040=74, the account id raw under tag 1, tag 6700 only when
 * the spec has a model, then 6544.
 */
package jfix;

import jalrotor.defaults.AccountSpec;

public class AccountPositionRequest extends FixField {
	private final FixDimensionRequest.RequestType requestType;
	private final AccountSpec spec;
	
	public AccountPositionRequest(FixDimensionRequest.RequestType type, AccountSpec spec) {
		this.requestType = type;
		this.spec = spec;
	}
	
	public AccountPositionRequest(FixDimensionRequest.RequestType type) {
		this(type, new AccountSpec(""));
	}

	@Override
	public void writeTo(StringBuffer s) {
		appendIntTag(s, 6040, 74);
		appendRawTag(s, 1, spec.getAccountId());
		if (spec.hasModel()) {
			appendTag(s, 6700, spec.getModel());
		}
		// The enum's ordinal is sent, so reordering RequestType constants changes the value
		// written.
		appendIntTag(s, 6544, requestType.ordinal());
	}
	
}
