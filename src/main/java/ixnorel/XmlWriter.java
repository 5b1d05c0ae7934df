package ixnorel;

import jsecdef.SecDef;

/**
 * Asks the server for the definition of a combo that was not known yet; the definition is kept
 * for the combo's next requests and the request carries on with it.
 */
class XmlWriter extends SecDefProcessor2 {
	private final OptionKey combo;

	XmlWriter(ApiContext context, ContractRequest request, OptionKey combo) {
		super(context, request.getContract(), request);
		this.combo = combo;
		combo.setPendingRequest(this);
	}

	@Override
	void onSecDef(SecDef secDef) {
		combo.remember(secDef);
		combo.setPendingRequest(null);
		super.onSecDef(secDef);
	}
}
