/*
 * Single-leg filter that shows strike, and optionally type code, for option records. It inherits
 * the per-column resolver matching, so each displayed column's resolver must accept. matchesType
 * limits it to option types.
 */
package jalrorio.strategy.filter;

import jalrorio.ColumnMapping;

import jfix.Contract2;
import jfix.TypeCodes;

import jsecdef.ColumnIdEnum;
import jsecdef.ColumnIds;
import jsecdef.SecDef;

public final class StrikeFilter extends SingleLegFilter {

    private static final ColumnIdEnum[] fullColumns = new ColumnIdEnum[] {
            ColumnIds.EXPIRY, ColumnIds.TYPE_CODE, ColumnIds.STRIKE, ColumnIds.DETAILS
    };
    private static final ColumnIdEnum[] shortColumns = new ColumnIdEnum[] {
            ColumnIds.EXPIRY, ColumnIds.STRIKE, ColumnIds.DETAILS
    };

	@Override
	public ColumnIdEnum[] getColumns() {
        return useFullColumns ? fullColumns : shortColumns;
	}

	private final boolean useFullColumns;

	@Override
	protected boolean matchesType(Contract2 type, ColumnMapping cm) {
        return type.isOption();
	}

	/**
	 * fullColumns decides once whether TYPE_CODE is shown and therefore whether its resolver is
	 * applied in matches.
	 */
	public StrikeFilter(boolean fullColumns) {
		this.useFullColumns = fullColumns;
	}

	@Override
	public Object getValue(SecDef sd, ColumnIdEnum col, boolean quoteWaiting) {

		// the switch table maps column ordinals to case numbers
		switch (StrikeFilterSwitch.cases[col.ordinal()]) {
		case 1:
			if (sd.getType().isOption())
				return (Double) sd.getColumnValue(ColumnIdEnum.STRIKE, quoteWaiting);
            else
                return null;
		case 2:
			// Type code '2' yields null, the same rule as in PairFilter.
			return (sd.getTypeCode() != '2' ? TypeCodes.format(sd.getTypeCode())
					: null);
		case 3:
			return sd.getDetails();
		default:
			break;
		}

		// Remaining columns defer to SingleLegFilter, which supplies the expiry or null.
		return super.getValue(sd, col, quoteWaiting);
	}
}
