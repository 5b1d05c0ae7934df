package jalrorio.strategy.filter;

import jsecdef.ColumnIdEnum;

/** The case of DividendFilter.getValue for each column: 0 for the columns it has no case of. */
final class DividendFilterSwitch {
    /**
     * One slot per column constant; all but DIVIDEND_PROTECTION stay 0.
     */
    static final int[] cases = new int[ColumnIdEnum.values().length];

    static {
        cases[ColumnIdEnum.DIVIDEND_PROTECTION.ordinal()] = 1;
    }

    private DividendFilterSwitch() {
    }
}
