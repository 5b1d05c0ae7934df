/*
 * Aggregation callback that sorts a portfolio's positions with PortfolioTable2.positionComparator
 * and feeds them into the owning table as ADD changes, without firing a data event per position.
 */
package portfolio;

import portfolio.core.PortfolioPosition;
import portfolio.core.Portfolio;

import java.util.Collections;
import java.util.List;

import belvalio.PortfolioAction;

class PortfolioAggregationHandler implements PortfolioAction {

    final PortfolioTable2 owner;

    PortfolioAggregationHandler(final PortfolioTable2 owner) {
        this.owner = owner;
    }

    public void perform(final Portfolio portfolio) {
        final List positions = portfolio.getAllPositions();
        // The list returned by getAllPositions is sorted in place.
        Collections.sort(positions, PortfolioTable2.positionComparator);
        // Iterates backwards, so the position that sorts last is added first.
        for (int i = positions.size() - 1; i >= 0; --i) {
            owner.portfolioChanged(PortfolioChangeType.s_ADD, (PortfolioPosition) positions.get(i), false, false);
            // A nonzero static abortFlag ends the loop after the first position handled.
            if (PortfolioTable2.abortFlag != 0) {
                break;
            }
        }
    }
}
