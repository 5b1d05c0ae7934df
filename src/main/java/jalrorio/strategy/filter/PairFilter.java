/*
 * Shows and filters two columns, usually an expiry and a strike, for option legs. The three static
 * instances cover the first, second and third leg pairs and are shared by ComboFilter. getValue
 * maps switch cases to strike, expiry, type code or details.
 */
package jalrorio.strategy.filter;

import jalrorio.ColumnMapping;

import jfix.Contract2;
import jfix.TypeCodes;

import jsecdef.ColumnIdEnum;
import jsecdef.ColumnIds;
import jsecdef.SecDef;

public class PairFilter extends ColumnFilter {

    /**
     * Static and shared: ComboFilter.matches reads these directly.
     */
    public static ColumnFilter firstPair = new PairFilter(ColumnIds.FIRST_EXPIRY, ColumnIds.FIRST_STRIKE);
    public static ColumnFilter secondPair = new PairFilter(ColumnIds.SECOND_EXPIRY, ColumnIds.SECOND_STRIKE);
    public static ColumnFilter thirdPair = new PairFilter(ColumnIds.THIRD_EXPIRY, ColumnIds.THIRD_STRIKE);

	private ColumnIdEnum[] columns;

	@Override
	public ColumnIdEnum[] getColumns() {
		return columns;
	}

	/**
	 * The pair is stored as a new two-element array, so getColumns returns exactly these two ids
	 * in this order.
	 */
	public PairFilter(ColumnIdEnum firstColumn, ColumnIdEnum secondColumn) {
		columns = new ColumnIdEnum[] {
                firstColumn, secondColumn
        };
	}

	@Override
	protected boolean matchesType(Contract2 type, ColumnMapping cm) {
        return type.isOption();
	}

	@Override
	public Object getValue(SecDef sd, ColumnIdEnum col, boolean quoteWaiting) {
		// the switch table maps column ordinals to case numbers
		switch (PairFilterSwitch.cases[col.ordinal()]) {
		case 1:
		case 2:
		case 3:
            // Cases 1–3 give a strike only for options, so a future in the same row shows an empty
            // strike cell.
            if (sd.getType().isOption()) {
				return sd.getColumnValue(ColumnIdEnum.STRIKE, quoteWaiting);
            } else
				return null;
		case 4:
		case 5:
		case 6:
		case 7:
			return sd.getColumnValue(ColumnIdEnum.EXPIRY, quoteWaiting);
		case 8:
			// A type code of '2' is shown as null, and every other code is formatted by TypeCodes.
			return (sd.getTypeCode() != '2' ? TypeCodes.format(sd.getTypeCode())
					: null);
		case 9:
			return sd.getDetails();

		default:
			break;
		}

		return null;
	}

}
