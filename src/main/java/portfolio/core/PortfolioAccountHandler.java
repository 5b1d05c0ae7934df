package portfolio.core;

/**
 * The account side of one portfolio.
 */
class PortfolioAccountHandler implements PortfolioHandler {
    /**
     * Set once, so the handler stays with this portfolio for its whole life.
     */
    final Portfolio portfolio;

    PortfolioAccountHandler(Portfolio portfolio) {
        this.portfolio = portfolio;
    }
}
