package portfolio;

import jclient.Cell;

/**
 * Decides whether an order shows among the orders a page of the portfolio tracks.
 */
interface TrackedOrderFilter {
    /**
     * The tracker supplies the page and the account the order is tested against.
     */
    boolean accept(PortfolioTracker tracker, Cell cell);
}
