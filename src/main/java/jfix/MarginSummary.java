/*
 * Holds one account's margin and excess liquidity twice, as they stand now and as they would stand
 * under portfolio margining, all in a single currency; the constructor sets every value once and
 * the getters only read them back.
 */
package jfix;

/**
 * An account's margin and excess liquidity as they stand now and as they would stand under
 * portfolio margining, in the summary currency.
 */
public class MarginSummary {
    private final double currentMargin;
    private final double currentExcessLiquidity;
    private final double portfolioMargin;
    private final double portfolioExcessLiquidity;
    private final String currency;

    /**
     * The four amounts are stored exactly as given, with no check of sign or range, and the one
     * currency applies to all of them.
     */
    public MarginSummary(double currentMargin, double currentExcessLiquidity, double portfolioMargin,
            double portfolioExcessLiquidity, String currency) {
        this.currentMargin = currentMargin;
        this.currentExcessLiquidity = currentExcessLiquidity;
        this.portfolioMargin = portfolioMargin;
        this.portfolioExcessLiquidity = portfolioExcessLiquidity;
        this.currency = currency;
    }

    public double getCurrentMargin() {
        return currentMargin;
    }

    public double getCurrentExcessLiquidity() {
        return currentExcessLiquidity;
    }

    public double getPortfolioMargin() {
        return portfolioMargin;
    }

    public double getPortfolioExcessLiquidity() {
        return portfolioExcessLiquidity;
    }

    public String getCurrency() {
        return currency;
    }
}
