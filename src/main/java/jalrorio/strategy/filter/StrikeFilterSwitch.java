package jalrorio.strategy.filter;

import jsecdef.ColumnIdEnum;

/** The case of StrikeFilter.getValue for each column: 0 for the columns it has no case of. */
final class StrikeFilterSwitch {
    /**
     * One slot per column constant; only STRIKE, TYPE_CODE and DETAILS get a case.
     */
    static final int[] cases = new int[ColumnIdEnum.values().length];

    static {
        cases[ColumnIdEnum.STRIKE.ordinal()] = 1;
        cases[ColumnIdEnum.TYPE_CODE.ordinal()] = 2;
        cases[ColumnIdEnum.DETAILS.ordinal()] = 3;
    }

    private StrikeFilterSwitch() {
    }
}
