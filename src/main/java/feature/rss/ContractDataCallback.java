package feature.rss;

import jclient.Instrument2;
import jclient.Quote;

import trader.common.data.RowListener;

/**
 * Once the contract's quote is updated, the contract joins the listener's aggregator and the
 * progress listener is told it is done.
 */
class ContractDataCallback implements Quote.UpdateListener {
    final RssManager owner;
    final NewsAggregator listener;
    final RowListener progressListener;
    final Instrument2 contract;

    ContractDataCallback(RssManager owner, NewsAggregator listener, RowListener progressListener, Instrument2 contract) {
        this.owner = owner;
        this.listener = listener;
        this.progressListener = progressListener;
        this.contract = contract;
    }

    @Override
    public void onUpdate(Quote quote) {
        // Only the quote's arrival matters; its content is unused, and the aggregator is updated
        // before progress is reported.
        owner.updateAggregator(listener, contract);
        // The progress listener is optional.
        if (progressListener != null)
            progressListener.onRow(contract);
    }
}
