/*
 * Builds a three-leg combo filter whose columns cover a month sign, three expiries and three
 * strikes. collectSets adds fixed entries to the month-sign set. matches accepts a record if any
 * of PairFilter's three shared pair filters (first, second, third) accepts it.
 */
package jalrorio.strategy.filter;

import java.util.HashSet;

import jalrorio.ColumnMapping;
import jalrorio.ChainContext;

import jsecdef.ColumnIdEnum;
import jsecdef.ColumnIds;
import jsecdef.SecDef;
import jsecdef.SecDefList;

public class ComboFilter extends PairFilter {

    private static final ColumnIdEnum[] columns = new ColumnIdEnum[] {
            ColumnIds.MONTH_SIGN, ColumnIds.FIRST_EXPIRY, ColumnIds.SECOND_EXPIRY, ColumnIds.THIRD_EXPIRY,
            ColumnIds.FIRST_STRIKE, ColumnIds.SECOND_STRIKE, ColumnIds.THIRD_STRIKE, ColumnIds.DETAILS
    };

	@Override
	public ColumnIdEnum[] getColumns() {
		return columns;
	}


    public ComboFilter() {
		// getColumns is overridden below, so the pair passed here is not what getColumns returns.
		super(ColumnIds.NONE, ColumnIds.NONE);
	}

	@Override
	public HashSet[] collectSets(SecDefList sdl, ChainContext ctx, ColumnMapping cm, boolean quoteWaiting) {
		HashSet[] result = super.collectSets(sdl, ctx, cm, quoteWaiting);

		HashSet monthSignSet = null;
		// result is indexed in parallel with getColumns(), so the month-sign set sits at the same
		// index as MONTH_SIGN in the columns array.
		for (int i = 0; i < result.length; i++) {
            if (getColumns()[i] == ColumnIds.MONTH_SIGN) {
				monthSignSet = result[i]; 
				break;
			}
		}
		
		if (monthSignSet == null)
			return result;
		
		// The values 1, 2 and 3 are always added when a month-sign set exists. HashSet ignores any
		// that super.collectSets already collected.
		monthSignSet.add(new Integer(1));
		monthSignSet.add(new Integer(2));
        monthSignSet.add(new Integer(3));

		return result;
	}

	@Override
	public boolean matches(ChainContext ctx, SecDef sd) {
		// The pairs are tried first, second, third. The first match returns true and later pairs
		// are not evaluated.
		boolean retVal = firstPair.matches(ctx, sd);
		if (retVal == false) {
			retVal = secondPair.matches(ctx, sd);

			if (retVal == false) {
				retVal = thirdPair.matches(ctx, sd);

				if (retVal == false)
					return false;
			}
		}

		return true;
	}

}
