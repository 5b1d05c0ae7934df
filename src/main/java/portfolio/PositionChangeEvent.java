package portfolio;

import portfolio.core.PortfolioPosition;

/**
 * A change of one position of a portfolio that keeps its positions apart from the portfolio's own
 * map, such as the away portfolio's ledger positions.
 */
public class PositionChangeEvent extends PortfolioChangeEvent {

    public PositionChangeEvent(Object source, PortfolioChangeType type, PortfolioPosition position) {
        // Only the plain and old-amount forms exist here, so these events never carry a tag or a
        // skip flag.
        super(source, type, position);
    }

    public PositionChangeEvent(Object source, PortfolioChangeType type, PortfolioPosition position, double oldAmount) {
        super(source, type, position, oldAmount);
    }
}
