/*
 * Sorts positions by symbol and breaks ties by contract id.
 */
package portfolio;

import java.util.Comparator;

import jclient.Instrument2;

import portfolio.core.PortfolioPosition;

/**
 * Orders positions by their contract's symbol, then by contract id.
 */
final class PositionComparator implements Comparator {

    public int compare(final Object o1, final Object o2) {
        final Instrument2 c1 = ((PortfolioPosition) o1).getContract();
        final Instrument2 c2 = ((PortfolioPosition) o2).getContract();
        // String.valueOf turns a null symbol into "null" rather than throwing. Two "IBM" contracts
        // with ids 8314 and 9000 tie here, and Integer.compare then returns a negative result.
        final int bySymbol = String.valueOf(c1.getSymbol()).compareTo(String.valueOf(c2.getSymbol()));
        return bySymbol != 0 ? bySymbol : Integer.compare(c1.getConid(), c2.getConid());
    }
}
