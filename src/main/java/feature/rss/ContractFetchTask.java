package feature.rss;

import jclient.Instrument2;

import trader.common.data.RowListener;

/**
 * Loads the definition of a contract known only by its id, then fetches its news data for the
 * listener.
 */
class ContractFetchTask implements Runnable {
    final RssManager owner;
    final NewsAggregator listener;
    final Instrument2 contract;
    final RowListener progressListener;

    ContractFetchTask(RssManager owner, NewsAggregator listener, Instrument2 contract, RowListener progressListener) {
        this.owner = owner;
        this.listener = listener;
        this.contract = contract;
        this.progressListener = progressListener;
    }

    @Override
    public void run() {
        // Details are requested first; the callback carries the same listener and progress
        // listener on.
        contract.requestDetails(new NewsContractCallback(owner, listener, progressListener, contract));
    }
}
