package jalrorio.strategy;

import jalrorio.strategy.filter.ColumnFilter;

import jsecdef.ColumnIds;

/**
 * The strategies the builder offers. DEFAULT is a single option leg: one expiry, type and strike
 * of the underlying's chain.
 */
public enum Strategies {
    DEFAULT(new Strategy("Option", ColumnFilter.STRIKE_FILTER_ON, new ColumnLayout(
            ColumnIds.UNDERLYING, ColumnIds.SEC_TYPE, ColumnIds.EXPIRY, ColumnIds.STRIKE, ColumnIds.RIGHT,
            ColumnIds.EXCHANGE, ColumnIds.CURRENCY, ColumnIds.MULTIPLIER, ColumnIds.TRADING_CLASS,
            ColumnIds.LOCAL_SYMBOL)));

    private final Strategy strategy;

    Strategies(Strategy strategy) {
        this.strategy = strategy;
    }

    public Strategy getStrategy() {
        return strategy;
    }
}
