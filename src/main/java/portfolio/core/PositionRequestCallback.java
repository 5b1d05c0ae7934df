package portfolio.core;

import jclient.DataEvent;
import jclient.Quote;
import trader.common.data.DataCallback;

/**
 * Once the market data of a loaded position is in, the position takes its price and is applied to
 * its portfolio.
 */
class PositionRequestCallback implements DataCallback {
    private final Portfolio portfolio;
    private final PortfolioPosition position;

    PositionRequestCallback(Portfolio portfolio, PortfolioPosition position) {
        this.portfolio = portfolio;
        this.position = position;
    }

    public void onDataReady(DataEvent event) {
        if (event.getSource() instanceof Quote && ((Quote) event.getSource()).hasReferencePrice()) {
            position.setMarketPrice(((Quote) event.getSource()).getReferencePrice());
        }
        // This runs even when the event is not a quote or has no reference price, so the position
        // is applied with the price it already had.
        Portfolio.refreshPositionOf(portfolio, position);
    }
}
