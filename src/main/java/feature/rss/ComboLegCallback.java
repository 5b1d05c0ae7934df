package feature.rss;

import jclient.Quote;

import trader.common.data.RowListener;

/**
 * Once the quote of a combo's leg is updated, the leg's news data is fetched for the listener.
 */
class ComboLegCallback implements Quote.UpdateListener {
    final RssManager owner;
    final NewsAggregator listener;
    final RowListener progressListener;

    ComboLegCallback(RssManager owner, NewsAggregator listener, RowListener progressListener) {
        this.owner = owner;
        this.listener = listener;
        this.progressListener = progressListener;
    }

    @Override
    public void onUpdate(Quote leg) {
        // The leg's own instrument is fetched, not the combo's, with the same listener and
        // progress listener.
        owner.fetchContractData(listener, leg.getInstrument(), progressListener);
    }
}
