package jalrorio.strategy.filter;

import jsecdef.ColumnIdEnum;

/** The case of PairFilter.getValue for each column: 0 for the columns it has no case of. */
final class PairFilterSwitch {
    /**
     * One slot per column constant; the nine listed get cases 1 to 9, the rest stay 0.
     */
    static final int[] cases = new int[ColumnIdEnum.values().length];

    static {
        cases[ColumnIdEnum.FIRST_STRIKE.ordinal()] = 1;
        cases[ColumnIdEnum.SECOND_STRIKE.ordinal()] = 2;
        cases[ColumnIdEnum.THIRD_STRIKE.ordinal()] = 3;
        cases[ColumnIdEnum.EXPIRY.ordinal()] = 4;
        cases[ColumnIdEnum.FIRST_EXPIRY.ordinal()] = 5;
        cases[ColumnIdEnum.SECOND_EXPIRY.ordinal()] = 6;
        cases[ColumnIdEnum.THIRD_EXPIRY.ordinal()] = 7;
        cases[ColumnIdEnum.TYPE_CODE.ordinal()] = 8;
        cases[ColumnIdEnum.DETAILS.ordinal()] = 9;
    }

    /**
     * No instances; only the table is used.
     */
    private PairFilterSwitch() {
    }
}
