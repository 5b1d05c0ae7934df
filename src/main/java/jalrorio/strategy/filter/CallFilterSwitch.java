package jalrorio.strategy.filter;

import jsecdef.ColumnIdEnum;

/** The case of CallFilter.getValue for each column: 0 for the columns it has no case of. */
final class CallFilterSwitch {
    /**
     * Sized to every column constant, so any ordinal is a valid index; Java leaves the unset slots
     * at 0.
     */
    static final int[] cases = new int[ColumnIdEnum.values().length];

    static {
        cases[ColumnIdEnum.FIRST_EXPIRY.ordinal()] = 1;
        cases[ColumnIdEnum.SECOND_EXPIRY.ordinal()] = 2;
        cases[ColumnIdEnum.STRIKE.ordinal()] = 3;
        cases[ColumnIdEnum.TYPE_CODE.ordinal()] = 4;
        cases[ColumnIdEnum.DETAILS.ordinal()] = 5;
    }

    /**
     * No instances; only the table is used.
     */
    private CallFilterSwitch() {
    }
}
