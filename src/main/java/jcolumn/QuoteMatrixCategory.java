/*
 * Column category that applies only to the quote matrix contract itself, compared by identity.
 */
package jcolumn;

import jfix.Contract2;

class QuoteMatrixCategory extends ColumnCategory {
	QuoteMatrixCategory(int id, String name) {
		super(id, name);
	}

	@Override
	public boolean isApplicable(Contract2 contract) {
		return contract == Contract2.QUOTE_MATRIX;
	}
}
