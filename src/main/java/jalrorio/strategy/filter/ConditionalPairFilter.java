/*
 * Wraps the inherited pair match behind the strategy's TYPE_CODE resolver. A record must be
 * accepted by that resolver before its two columns are checked.
 */
package jalrorio.strategy.filter;

import jalrorio.ChainContext;

import jsecdef.ColumnIdEnum;
import jsecdef.ColumnIds;
import jsecdef.ColumnResolver;
import jsecdef.SecDef;

class ConditionalPairFilter extends PairFilter {

	public ConditionalPairFilter(ColumnIdEnum firstColumn, ColumnIdEnum secondColumn) {
		super(firstColumn, secondColumn);
	}

	@Override
	public boolean matches(ChainContext ctx, SecDef sd) {
		boolean conditional = false; 
		
        ColumnResolver ccall = ctx.getStrategy().getResolvers().getResolver(ColumnIds.TYPE_CODE);
		// With no TYPE_CODE resolver the record is rejected outright. This differs from other
		// filters here, which treat a missing resolver as no constraint.
		if (ccall == null)
			return false;

		conditional = ccall.accepts(sd);
		if (conditional) {
			return super.matches(ctx, sd);
		}

		return conditional;
	}
	
}
