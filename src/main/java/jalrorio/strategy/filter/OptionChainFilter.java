/*
 * Narrows a chain's security definitions to options and supplies their column values. matches
 * first drops rows with an empty expiry when asked to, then checks each column except EXPIRY
 * against the strategy's resolver. getValue maps the three strike columns to STRIKE and formats
 * the type code.
 */
package jalrorio.strategy.filter;

import jalrorio.ChainContext;
import jalrorio.ColumnMapping;

import jfix.Contract2;
import jfix.TypeCodes;

import jsecdef.ColumnIdEnum;
import jsecdef.ColumnIds;
import jsecdef.ColumnResolver;
import jsecdef.SecDef;

/**
 * Options of one chain. Every column but EXPIRY (left to subclasses) must pass its resolver;
 * with skipEmptyExpiry, definitions without an expiry are left out.
 */
abstract class OptionChainFilter extends ColumnFilter {
	private final boolean skipEmptyExpiry;

	protected OptionChainFilter(boolean skipEmptyExpiry) {
		this.skipEmptyExpiry = skipEmptyExpiry;
	}

	@Override
	protected boolean matchesType(Contract2 type, ColumnMapping cm) {
		return type.isOption();
	}

	@Override
	public Object getValue(SecDef sd, ColumnIdEnum col, boolean quoteWaiting) {
		// All three strike columns show the same STRIKE value of the definition.
		if (col == ColumnIds.FIRST_STRIKE || col == ColumnIds.SECOND_STRIKE || col == ColumnIds.THIRD_STRIKE) {
			return sd.getColumnValue(ColumnIdEnum.STRIKE, quoteWaiting);
		}
		if (col == ColumnIds.TYPE_CODE) {
			// A type code of '2' yields null; any other is formatted by TypeCodes.format.
			return sd.getTypeCode() != '2' ? TypeCodes.format(sd.getTypeCode()) : null;
		}
		return sd.getColumnValue(col, quoteWaiting);
	}

	@Override
	public boolean matches(ChainContext ctx, SecDef sd) {
		if (skipEmptyExpiry && (sd.getExpiry() == null || sd.getExpiry().length() == 0)) {
			return false;
		}
		for (int i = 0; i < getColumns().length; i++) {
			if (getColumns()[i] == ColumnIds.EXPIRY) {
				continue;
			}
			ColumnResolver resolver = ctx.getStrategy().getResolvers().getResolver(getColumns()[i]);
			// A column with no resolver puts no limit on the row.
			if (resolver != null && !resolver.accepts(sd)) {
				return false;
			}
		}
		return true;
	}
}
