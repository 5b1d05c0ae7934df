package feature.rss;

import java.util.Collections;
import java.util.Set;

import jclient.ClientContext;
import jutils.ArString;

import jclient.Instrument2;

/**
 * The news service the newswire pages use: it makes the contract group of a page over the
 * session's news, and adds contracts to a group.
 */
public class NewswireService {

	private static RssManager manager() {
		return ClientContext.getInstance().getNewsManager();
	}

	/** The group of the contracts; the suppliers, when given, restrict the news to theirs */
	public NewsContractGroup createGroup(Set contracts, FeedQuery query, ArString suppliers) {
		// The view starts empty; contracts reach it only when the group requests their news.
		NewsAggregator view = manager().createAggregator(Collections.EMPTY_SET, null, null, suppliers);
		return new NewsContractGroup(contracts, query, view);
	}

	public NewsContractGroup createGroup(Instrument2 contract, FeedQuery query) {
		return createGroup(Collections.singleton(contract), query, null);
	}

	/** Adds the contract to the group and asks its news at once; the callback hears of it */
	public void addContract(NewsContractGroup group, Instrument2 contract, Runnable callback) {
		group.add(contract);
		// Asks for every pending contract of the group, not only this one.
		group.request(null, null);
		if (callback != null) {
			callback.run();
		}
	}

	/** Whether the session's news is still loading */
	public boolean isLoading() {
		// The news counts as loading for as long as the manager is not ready.
		return !manager().isReady();
	}
}
