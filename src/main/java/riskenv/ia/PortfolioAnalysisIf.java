package riskenv.ia;

/**
 * A risk analysis of one portfolio.
 */
public interface PortfolioAnalysisIf {
    /**
     * This is the portfolio that the analysis is run on.
     */
    PortfolioIf getPortfolio();
}
