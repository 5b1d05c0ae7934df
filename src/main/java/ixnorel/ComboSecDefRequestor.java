package ixnorel;

import jsecdef.SecDef;

/**
 * Asks the server for the definition of a combo the session does not know yet; the request carries
 * on with it.
 */
class ComboSecDefRequestor extends SingleSecDefProcessor {
	private final ApiCombo combo;

	ComboSecDefRequestor(ApiContext context, ContractRequest request, ApiCombo combo) {
		super(context, request.getContract(), request);
		this.combo = combo;
		// Marks the combo as waiting on this request until its definition arrives.
		combo.setPendingRequest(this);
	}

	@Override
	void onSecDef(SecDef secDef) {
		// Cleared before handing on, so the combo no longer points at a finished request.
		combo.setPendingRequest(null);
		super.onSecDef(secDef);
	}
}
