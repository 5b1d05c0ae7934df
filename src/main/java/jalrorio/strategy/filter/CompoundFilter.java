/*
 * Matches records for a three-strike compound strategy. Its three shared ConditionalPairFilter
 * instances each pair EXPIRY with one strike column and first check the type-code resolver. A
 * record passes if any one of them matches, tried in order.
 */
package jalrorio.strategy.filter;

import jalrorio.ChainContext;

import jsecdef.ColumnIdEnum;
import jsecdef.ColumnIds;
import jsecdef.SecDef;

public class CompoundFilter extends PairFilter {

    private static final ColumnIdEnum[] columns = new ColumnIdEnum[] {
            ColumnIds.EXPIRY, ColumnIds.TYPE_CODE, ColumnIds.FIRST_STRIKE, ColumnIds.SECOND_STRIKE,
            ColumnIds.THIRD_STRIKE, ColumnIds.DETAILS
    };

	@Override
	public ColumnIdEnum[] getColumns() {
		return columns;
	}


    /**
     * These filters are static and shared by every CompoundFilter instance.
     */
    public static ColumnFilter firstSpread = new ConditionalPairFilter(ColumnIds.EXPIRY, ColumnIds.FIRST_STRIKE);
    public static ColumnFilter secondSpread = new ConditionalPairFilter(ColumnIds.EXPIRY, ColumnIds.SECOND_STRIKE);
    public static ColumnFilter thirdSpread = new ConditionalPairFilter(ColumnIds.EXPIRY, ColumnIds.THIRD_STRIKE);

    public CompoundFilter() {
		super(ColumnIdEnum.INVALID, ColumnIdEnum.INVALID);
	}

	@Override
	public boolean matches(ChainContext ctx, SecDef sd) {
		// Short-circuits like ComboFilter.matches: true as soon as one spread accepts, false only
		// when all three reject.
		boolean retVal = firstSpread.matches(ctx, sd);
		if (retVal == false) {
			retVal = secondSpread.matches(ctx, sd);

			if (retVal == false) {
				retVal = thirdSpread.matches(ctx, sd);

				if (retVal == false)
					return false;
			}
		}

		return true;
	}

}
