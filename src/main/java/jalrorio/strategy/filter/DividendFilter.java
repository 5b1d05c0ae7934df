/*
 * Adds a dividend-protection column to the single-leg expiry filter. Matching is inherited, so
 * each of its two columns' resolvers is applied.
 */
package jalrorio.strategy.filter;

import jsecdef.ColumnIdEnum;
import jsecdef.ColumnIds;
import jsecdef.SecDef;

public class DividendFilter extends SingleLegFilter {

    private static final ColumnIdEnum[] columns = new ColumnIdEnum[] {
            ColumnIds.EXPIRY, ColumnIds.DIVIDEND_PROTECTION
    };

	@Override
	public ColumnIdEnum[] getColumns() {
		return columns;
	}

	@Override
	public Object getValue(SecDef sd, ColumnIdEnum col, boolean quoteWaiting) {
		// the switch table maps column ordinals to case numbers
		switch (DividendFilterSwitch.cases[col.ordinal()]) {
		case 1:
			return sd.getColumnValue(ColumnIdEnum.DIVIDEND_PROTECTION, quoteWaiting);
		default:
			break;
		}

		// Columns other than the case-1 column fall back to SingleLegFilter, which supplies the
		// expiry value or null.
		return super.getValue(sd, col, quoteWaiting);
	}
}
