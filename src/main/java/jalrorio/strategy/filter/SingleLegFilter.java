/*
 * Base single-leg filter: it shows a futures expiry and matches only if every resolver the
 * strategy has for its columns accepts the record. Subclasses such as DividendFilter and
 * StrikeFilter change getColumns, and this same matches then checks their columns.
 */
package jalrorio.strategy.filter;

import jalrorio.ColumnMapping;
import jalrorio.ChainContext;

import jfix.Contract2;

import jsecdef.ColumnIdEnum;
import jsecdef.ColumnIds;
import jsecdef.ColumnResolver;
import jsecdef.SecDef;

public class SingleLegFilter extends ColumnFilter {

    private static final ColumnIdEnum[] columns = new ColumnIdEnum[] {
            ColumnIds.EXPIRY
    };

	@Override
	public ColumnIdEnum[] getColumns() {
		return columns;
	}

	@Override
	protected boolean matchesType(Contract2 type, ColumnMapping cm) {
		return type == Contract2.FUTURE;
	}

	@Override
	public Object getValue(SecDef sd, ColumnIdEnum col, boolean quoteWaiting) {

		// the switch table maps column ordinals to case numbers
		switch (SingleLegFilterSwitch.cases[col.ordinal()]) {
		case 1:
			return sd.getColumnValue(ColumnIdEnum.EXPIRY, quoteWaiting);
		default:
			break;
		}

		return null;
	}

	@Override
	public boolean matches(ChainContext ctx, SecDef sd) {

		// getColumns() is virtual, so the loop walks the subclass's column set. For example,
		// StrikeFilter with full columns checks four resolvers.
		for (int i = 0; i < getColumns().length; i++) {
			ColumnResolver checker = ctx.getStrategy().getResolvers().getResolver(getColumns()[i]);
			// The null check sits inside the loop, so a filter with an empty column array would
			// return true even for a null record.
			if (sd == null)
				return false;
			// A missing resolver is skipped. Only an explicit rejection fails the record.
			if (checker != null) {
				boolean result = checker.accepts(sd);
				if (result == false) {
					return false;
				}
			}
		}

		return true;
	}
}
