package portfolio.core;

import java.util.ArrayList;

import jclient.DataEvent;
import trader.common.data.DataCallback;

/**
 * Once the market data of a position of a sub-account is in, the position joins its batch; the
 * batch goes to the update listeners when all of its positions are in.
 */
class BatchCallback implements DataCallback {
    private final Portfolio portfolio;
    private final PortfolioPosition position;
    private final ArrayList batch;
    private final int totalCount;

    BatchCallback(Portfolio portfolio, PortfolioPosition position, ArrayList batch, int totalCount) {
        this.portfolio = portfolio;
        this.position = position;
        this.batch = batch;
        this.totalCount = totalCount;
    }

    public void onDataReady(DataEvent event) {
        // Each position of a batch has its own callback sharing one batch list and total. The
        // total tells the portfolio when the last one is in.
        Portfolio.addToBatchOf(portfolio, batch, position, totalCount);
    }
}
