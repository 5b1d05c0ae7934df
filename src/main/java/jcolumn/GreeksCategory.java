/*
 * Column category that applies only to a non-null contract that supports Greeks.
 */
package jcolumn;

import jfix.Contract2;

class GreeksCategory extends ColumnCategory {
	GreeksCategory(int viewId, String name) {
		super(viewId, name);
	}

	@Override
	public boolean isApplicable(Contract2 contract) {
		return (contract != null && contract.supportsGreeks());
	}
}
