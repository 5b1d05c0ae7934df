package portfolio;

import portfolio.core.PortfolioPosition;

/**
 * Announces that a batch of positions of the portfolio (the source) is being loaded: count
 * positions follow, each in its own change event. It changes no position itself.
 */
public class PortfolioBatchEvent extends PortfolioChangeEvent {
    private final int count;

    public PortfolioBatchEvent(Object source, int count) {
        // s_UNKNOWN with the NONE position makes views read this as COMPLETE, so no row changes.
        super(source, PortfolioChangeType.s_UNKNOWN, PortfolioPosition.NONE);
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
