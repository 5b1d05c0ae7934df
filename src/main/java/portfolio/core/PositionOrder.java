package portfolio.core;

import java.util.Comparator;

/**
 * Orders positions by conid, then expiry (Portfolio.comparePositions).
 */
class PositionOrder implements Comparator {
    /**
     * This is a raw Comparator, so anything other than a PortfolioPosition throws
     * ClassCastException.
     */
    public int compare(Object a, Object b) {
        return Portfolio.comparePositions((PortfolioPosition) a, (PortfolioPosition) b);
    }
}
