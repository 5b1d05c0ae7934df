package ixnorel;

import jsecdef.SecDef;

/**
 * Asks the server for the definition of a combo the session does not know yet; the request carries
 * on with it.
 */
class XmlWriter extends SecDefProcessor2 {
	private final OptionKey combo;

	XmlWriter(ApiContext context, ContractRequest request, OptionKey combo) {
		super(context, request.getContract(), request);
		this.combo = combo;
		// Marks the combo as awaited while this request runs.
		combo.setPendingRequest(this);
	}

	@Override
	void onSecDef(SecDef secDef) {
		// Cleared before the definition is handed on, so the next step sees no pending request.
		combo.setPendingRequest(null);
		super.onSecDef(secDef);
	}
}
