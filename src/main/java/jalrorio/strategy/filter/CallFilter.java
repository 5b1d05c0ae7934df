/*
 * Picks call options and futures for a strategy chain and supplies their column values. getValue
 * fills option columns only when isCallOption holds and fills the futures expiry only for futures.
 * matches resolves the strategy's resolvers for the listed columns and then checks the record.
 * Options are checked against the first-expiry, strike and type-code resolvers, and futures
 * against the second-expiry resolver only. PutFilter overrides isCallOption and matchesType so the
 * same logic selects puts.
 */
package jalrorio.strategy.filter;

import jalrorio.ColumnMapping;
import jalrorio.ChainContext;

import jfix.Contract2;
import jfix.TypeCodes;

import jsecdef.ColumnIdEnum;
import jsecdef.ColumnIds;
import jsecdef.ColumnResolver;
import jsecdef.Product;
import jsecdef.SecDef;

public class CallFilter extends ColumnFilter {

    private static final ColumnIdEnum[] columns = new ColumnIdEnum[] {
            ColumnIds.FIRST_EXPIRY, ColumnIds.SECOND_EXPIRY, ColumnIds.STRIKE, ColumnIds.TYPE_CODE, ColumnIds.DETAILS
    };

	@Override
	protected boolean matchesType(Contract2 type, ColumnMapping cm) {
		return type == Contract2.FUTURE || type == Contract2.CALL;
	}

    /**
     * BAG is accepted here before the type check, so a bag passes whatever matchesType allows.
     */
    protected boolean matchesTypeOrAny(Contract2 type, ColumnMapping cm, Product prod) {
		return type == Contract2.BAG || matchesType(type,cm);
	}

	@Override
	protected boolean matchesNamed(Contract2 type, String symbol, String localSymbol, ColumnMapping map, ChainContext ctx) {
		// Same rule as matchesTypeOrAny: BAG, or whatever matchesType accepts. Because matchesType
		// is virtual, a PutFilter accepts puts here.
		return type == Contract2.BAG || matchesType(type,map);
	}

	@Override
	public ColumnIdEnum[] getColumns() {
		return columns;
	}

	/**
	 * getValue and matches both branch on this, so overriding it in a subclass changes both value
	 * lookup and matching.
	 */
	protected boolean isCallOption(SecDef sd) {
		return sd.getType() == Contract2.CALL;
	}

	@Override
	public Object getValue(SecDef sd, ColumnIdEnum col, boolean quoteWaiting) {
		// the switch table maps column ordinals to case numbers
		switch (CallFilterSwitch.cases[col.ordinal()]) {
		case 1:
			// Case 1 gives the option expiry. A future or any other type yields null, which leaves
			// that cell empty for non-option legs.
			return isCallOption(sd)?sd.getColumnValue(ColumnIdEnum.EXPIRY, quoteWaiting):null;
        case 2:
            Object r = sd.getType();
            // Case 2 gives the expiry only for futures, so one row can show an option expiry and a
            // future expiry in separate columns.
            return r==Contract2.FUTURE?sd.getColumnValue(ColumnIdEnum.EXPIRY, quoteWaiting):null;
        case 3: // call strike
            return isCallOption(sd)?sd.getColumnValue(ColumnIdEnum.STRIKE, quoteWaiting):null;

		case 4:
			return isCallOption(sd)?TypeCodes.format(sd.getTypeCode()):null;
		case 5:
				return sd.getDetails();
		default:
			return null;

		}
	}

	@Override
	public boolean matches(ChainContext ctx, SecDef sd) {

		// A resolver stays null when the strategy has none for that column, and a null resolver
		// imposes no constraint below.
		ColumnResolver ccons = null, ccall = null, pcall = null, pcons = null;
		for (int i = 0; i < getColumns().length; i++) {
			if (getColumns()[i] == ColumnIds.FIRST_EXPIRY) {
				ccons = ctx.getStrategy().getResolvers().getResolver(getColumns()[i]);
			}
			if (getColumns()[i] == ColumnIds.SECOND_EXPIRY) {
				ccall = ctx.getStrategy().getResolvers().getResolver(getColumns()[i]);
			}
			if (getColumns()[i] == ColumnIds.STRIKE) {
				pcall = ctx.getStrategy().getResolvers().getResolver(getColumns()[i]);
			}
			if (getColumns()[i] == ColumnIds.TYPE_CODE) {
				pcons = ctx.getStrategy().getResolvers().getResolver(getColumns()[i]);
			}
		}

        // Option leg: it must pass the first-expiry, strike and type-code resolvers in that order,
        // stopping at the first rejection. The second-expiry resolver is not consulted.
        boolean exist = isCallOption(sd);
        if (exist) {
			exist = ccons == null || ccons.accepts(sd);
			if (exist) {
				exist = pcall == null || pcall.accepts(sd);
			}

			if (exist) {
				exist = pcons == null || pcons.accepts(sd);
			}
			return exist;
        }

        // A future is judged only by the second-expiry resolver. Any other type keeps exist false
        // and is rejected.
        if (sd.getType() == Contract2.FUTURE) {
            exist = (ccall == null || ccall.accepts(sd))?true:false;
        }
        return exist;
	}

}
