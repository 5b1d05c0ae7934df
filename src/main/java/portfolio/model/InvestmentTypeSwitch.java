package portfolio.model;

import portfolio.PortfolioPageModelsSupport$InvestmentType;

/**
 * The case of DebugFlags.create that each investment type takes, by the type's ordinal.
 */
final class InvestmentTypeSwitch {
    /**
     * A type not set below keeps 0, the default case; a new type needs an entry here to get a case
     * of its own.
     */
    static final int[] map = new int[PortfolioPageModelsSupport$InvestmentType.values().length];

    static {
        map[PortfolioPageModelsSupport$InvestmentType.INVEST.ordinal()] = 1;
        map[PortfolioPageModelsSupport$InvestmentType.DIVEST.ordinal()] = 2;
        map[PortfolioPageModelsSupport$InvestmentType.ALLOCATE.ordinal()] = 3;
        map[PortfolioPageModelsSupport$InvestmentType.CURRENCY.ordinal()] = 4;
        map[PortfolioPageModelsSupport$InvestmentType.CASH.ordinal()] = 5;
    }

    private InvestmentTypeSwitch() {
    }
}
