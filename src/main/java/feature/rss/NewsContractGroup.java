package feature.rss;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import jclient.ClientContext;
import jclient.Instrument2;

/**
 * The contracts one newswire page shows news for, and the news view that collects their
 * headlines. Contracts wait until the page asks for their news; then their stored headlines fill
 * the view and their history is asked of the news server.
 */
public class NewsContractGroup {
	/**
	 * Every contract the group holds, in insertion order; a contract joins it only once.
	 */
	private final Set contracts = new LinkedHashSet();
	/**
	 * Always a subset of contracts: those added or resubscribed whose news has not been asked yet.
	 */
	private final Set pending = new LinkedHashSet();
	private final FeedQuery query;
	private final NewsAggregator view;
	/** The news tags the group's contracts are subscribed to */
	private NewsTagSet tags;

	NewsContractGroup(Set contracts, FeedQuery query, NewsAggregator view) {
		this.query = query;
		this.view = view;
		if (contracts != null) {
			this.contracts.addAll(contracts);
			this.pending.addAll(contracts);
		}
	}

	/** The view the page's news table shows */
	public NewsAggregator getView() {
		return view;
	}

	public FeedQuery getQuery() {
		return query;
	}

	public synchronized Set getContracts() {
		// A copy, so callers can iterate without holding the group's lock while contracts are
		// added.
		return Collections.unmodifiableSet(new LinkedHashSet(contracts));
	}

	/** The contracts whose news was not asked for yet */
	public synchronized int getPendingCount() {
		return pending.size();
	}

	synchronized void add(Instrument2 contract) {
		if (contracts.add(contract)) {
			pending.add(contract);
		}
	}

	/**
	 * Asks the news of the pending contracts: what is stored now and, with the page's query, their history on the
	 * server, which joins the query's requests and is sent with them; a server's handler, where one is given, takes
	 * the history request in the query's place, for its caller to send.
	 */
	public void request(NewsRequestHandler server, NewsRequestHandler query) {
		Set asked;
		synchronized (this) {
			// Taking and clearing pending under one lock means two concurrent requests never ask
			// the same contract twice; the manager calls then run outside the lock.
			asked = new LinkedHashSet(pending);
			pending.clear();
		}
		RssManager manager = manager();
		synchronized (this) {
			// The tag set is taken once, on the first request that has contracts, and all later
			// subscribes and release reuse it; it stays null until then.
			if (tags == null && !asked.isEmpty()) {
				tags = manager.getLastSubscriber();
			}
		}
		for (Object contract : asked) {
			manager.subscribe(tags, (Instrument2) contract);
			manager.updateAggregator(view, (Instrument2) contract);
		}
		setStatus(FeedStatus.REQUESTED);
		// A server handler takes the history request in place of the query; the query's requests
		// are delivered here only when no server handler is given.
		NewsRequestHandler requests = server != null ? server : query;
		if (requests != null && !asked.isEmpty()) {
			feature.rss.reuters.ReutersFeed.requestHistoricNews(requests, manager.getReuters(), manager.getContractsFor(view));
		}
		if (server == null && query != null) {
			query.visitAll(request -> request.deliver(manager.getRefreshManager()));
		}
	}

	/** Asks the news of all contracts again, as after a reconnect */
	public void resubscribe() {
		synchronized (this) {
			pending.addAll(contracts);
		}
		request(null, null);
	}

	/** The page no longer shows the news */
	public void release() {
		for (Object contract : getContracts()) {
			manager().unsubscribe(tags, (Instrument2) contract);
		}
		view.dispose();
	}

	private static RssManager manager() {
		return ClientContext.getInstance().getNewsManager();
	}

	private volatile FeedStatus status = FeedStatus.NONE;

	public FeedStatus getStatus() {
		return status;
	}

	public void setStatus(FeedStatus status) {
		this.status = status;
	}

	/** Empties the page's view, as when the news connection is lost. */
	public void clear() {
		view.clear();
	}
}
