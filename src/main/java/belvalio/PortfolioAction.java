package belvalio;

import portfolio.core.Portfolio;

/**
 * What is done with each portfolio the account window aggregates.
 */
public interface PortfolioAction {
    /**
     * Called once for each portfolio, in the order the aggregation received them.
     */
    void perform(Portfolio portfolio);
}
