package jalrorio;

import jalrorio.strategy.Strategy;

/**
 * The spread being built: the strategy it follows.
 */
public class SpreadContext {
    /**
     * Fixed for the life of the context; a new strategy needs a new context.
     */
    private final Strategy strategy;

    public SpreadContext(Strategy strategy) {
        this.strategy = strategy;
    }

    public Strategy getStrategy() {
        return strategy;
    }
}
