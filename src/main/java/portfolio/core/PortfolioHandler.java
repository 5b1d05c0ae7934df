package portfolio.core;

/**
 * What handles a portfolio's account side (Portfolio.getPortfolioHandler).
 */
public interface PortfolioHandler {
}
