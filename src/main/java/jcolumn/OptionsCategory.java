package jcolumn;

import jfix.Contract2;

/** Option columns: they apply to options and to the contracts options are written on. */
class OptionsCategory extends ColumnCategory {
	OptionsCategory(int viewId, String name) {
		super(viewId, name);
	}

	@Override
	public boolean isApplicable(Contract2 contract) {
		// A null contract never qualifies. Otherwise either the contract has greeks or options are
		// written on it.
		return contract != null && (contract.supportsGreeks() || contract.hasOptions());
	}
}
