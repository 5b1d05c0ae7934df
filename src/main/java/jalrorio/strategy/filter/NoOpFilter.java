/*
 * Supplies expiry, strike and details columns while accepting every record, so it never removes
 * anything from a chain.
 */
package jalrorio.strategy.filter;

import jalrorio.ChainContext;

import jsecdef.ColumnIdEnum;
import jsecdef.ColumnIds;
import jsecdef.SecDef;

public class NoOpFilter extends PairFilter {

    private static final ColumnIdEnum[] columns = new ColumnIdEnum[] {
            ColumnIds.EXPIRY, ColumnIds.FIRST_STRIKE, ColumnIds.SECOND_STRIKE, ColumnIds.THIRD_STRIKE,
            ColumnIds.DETAILS
    };

	@Override
	public ColumnIdEnum[] getColumns() {
		return columns;
	}


    public NoOpFilter() {
		super(ColumnIdEnum.INVALID, ColumnIdEnum.INVALID);
	}

	@Override
	public boolean matches(ChainContext ctx, SecDef sd) {
		// Ignores the context and the record entirely.
		return true;
	}

}
