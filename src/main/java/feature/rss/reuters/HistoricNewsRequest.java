/*
 * Queued historic news request. The base class takes its title, description and key from the first
 * array, while delivery hands the second array to the supplier's requestHistory and leaves the
 * collector unused.
 */
package feature.rss.reuters;

import feature.rss.NewsContract;
import feature.rss.NewsFeedFetcher;

class HistoricNewsRequest extends ReutersRequestBase {
	final ReutersSupplier listener;
	final NewsContract[] contracts;

	HistoricNewsRequest(final NewsContract[] contracts,
			final String kind, final ReutersSupplier listener,
			final NewsContract[] contracts_1) {
		super( contracts, kind);
		this.listener = listener;
		this.contracts = contracts_1;
	}

	@Override
	public void deliver(final NewsFeedFetcher collector) {
		listener.requestHistory( contracts );
	}
	
}
