package jalrorio.strategy.filter;

import jsecdef.ColumnIdEnum;

/** The case of ExpiryFilter.getValue for each column: 0 for the columns it has no case of. */
final class ExpiryFilterSwitch {
    /**
     * One slot per column constant; all but EXPIRY stay 0.
     */
    static final int[] cases = new int[ColumnIdEnum.values().length];

    static {
        cases[ColumnIdEnum.EXPIRY.ordinal()] = 1;
    }

    private ExpiryFilterSwitch() {
    }
}
