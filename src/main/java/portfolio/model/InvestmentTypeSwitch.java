package portfolio.model;

import portfolio.InvestmentType;

/**
 * The case of ValueModel.create that each investment type takes, by the type's ordinal.
 */
final class InvestmentTypeSwitch {
    /**
     * Types that are not listed keep 0, which matches no case. Indexing by ordinal means
     * reordering the enum needs no change here, but a new type needs its own entry.
     */
    static final int[] map = new int[InvestmentType.values().length];

    static {
        map[InvestmentType.INVEST.ordinal()] = 1;
        map[InvestmentType.DIVEST.ordinal()] = 2;
        map[InvestmentType.ALLOCATE.ordinal()] = 3;
        map[InvestmentType.CURRENCY.ordinal()] = 4;
        map[InvestmentType.CASH.ordinal()] = 5;
    }

    private InvestmentTypeSwitch() {
    }
}
