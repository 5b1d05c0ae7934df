package portfolio.core;

/**
 * Told when the state of a position (or of a row of orders) it follows changes.
 */
public interface StateListener {
    /**
     * Only the position is passed, so listeners read its new state from it.
     */
    void onStateChanged(PortfolioPosition position);
}
