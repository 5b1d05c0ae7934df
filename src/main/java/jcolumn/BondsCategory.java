package jcolumn;

import jfix.Contract2;

/** Bond columns (yields and the like): they apply to bonds only. */
class BondsCategory extends ColumnCategory {
	BondsCategory(int viewId, String name) {
		super(viewId, name);
	}

	@Override
	public boolean isApplicable(Contract2 contract) {
		// A null contract, or any security type other than bond, is not applicable.
		return contract != null && Contract2.BOND.equals(contract.getSecType());
	}
}
