package jalrorio.strategy;

import jalrorio.strategy.filter.ColumnFilter;

import jsecdef.ColumnIds;

/**
 * The strategies the builder offers. DEFAULT is a single option leg: one expiry, type and strike
 * of the underlying's chain.
 */
public enum Strategies {
    /**
     * Built once, when the enum loads; its Strategy, and with it the user's choices, is shared by
     * every use of DEFAULT.
     */
    DEFAULT(new Strategy("Option", ColumnFilter.STRIKE_FILTER_ON, new ColumnLayout(
            ColumnIds.UNDERLYING, ColumnIds.EXPIRY, ColumnIds.TYPE_CODE, ColumnIds.STRIKE)));

    private final Strategy strategy;

    Strategies(Strategy strategy) {
        this.strategy = strategy;
    }

    public Strategy getStrategy() {
        return strategy;
    }
}
