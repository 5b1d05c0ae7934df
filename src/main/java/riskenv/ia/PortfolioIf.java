package riskenv.ia;

/**
 * A portfolio as the risk analysis side sees it.
 */
public interface PortfolioIf {
    /**
     * This is the portfolio's name as the analysis side shows it.
     */
    String getName();
}
