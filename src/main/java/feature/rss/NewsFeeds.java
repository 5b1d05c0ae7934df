package feature.rss;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

import belvalio.WindowGroup;

import jclient.TradeComponent;

/**
 * The news feeds of the newswire: the empty feed of a page that shows none yet, and the opening of
 * a feed item's article.
 */
public class NewsFeeds {
	/** the feed of no news */
	public static final NewsFeed NONE = new NewsFeed(null);

	/** Opens the item's article in the news reader window of the group of the source's window. */
	public static void open(NewsItem item, Object source) {
		// A source that is not a component, or whose window is not a trade component, opens the
		// article with no window group.
		Window window = source instanceof Component ? SwingUtilities.getWindowAncestor((Component) source) : null;
		NewsUtil.getApp().getNewsModule().getViewer().showArticle(item, item.getId(),
				window instanceof TradeComponent ? WindowGroup.of((TradeComponent) window) : null);
	}

	/** the group of a page that shows no contracts yet */
	public static final NewsContractGroup EMPTY_GROUP = new NewsContractGroup(null, null, new NewsAggregator());

	/** What a page shows, for its tooltips: its title and the time its news starts from */
	public static String describe(belvalio.NewswirePageContent content, long referenceTime) {
		String title = jutils.Log.isNotEmpty(content.getCustomTitle()) ? content.getCustomTitle() : content.getDefaultTitle();
		return title + " (" + java.text.DateFormat.getDateTimeInstance().format(new java.util.Date(referenceTime)) + ")";
	}

	/**
	 * Looks up the symbols a filtered page names; when every one is answered, the contracts
	 * found become the page's and the observer is told on the event thread. False when the page
	 * names none, so there is nothing to wait for.
	 */
	public static boolean resolveContracts(final belvalio.NewswirePageContent content, final NewswireContentObserver observer,
			Object context) {
		final jutils.ArString symbols = content.getFilterContracts();
		if (symbols == null || symbols.isEmpty()) {
			return false;
		}
		// One counter shared by every callback, kept in an array so the anonymous callbacks can
		// decrement it. Found and failed symbols both count, so three symbols notify the observer
		// once, after the third answer.
		final int[] left = { symbols.size() };
		for (String symbol : new java.util.ArrayList<String>(symbols)) {
			// Every symbol is looked up with the same fixed exchange, currency and type values; a
			// failed lookup is logged and skipped.
			new jclient.Instrument2(0, symbol, "SMART", "USD", "STK", "").requestDetails(new trader.common.data.ContractCallback() {
				public void onContract(jclient.Instrument2 contract) {
					// Answers may arrive on different threads, so additions to the page's
					// contracts share the content's lock.
					synchronized (content) {
						content.getContracts().add(contract.getConidExchangePair());
					}
					answered();
				}

				public void onError(String reason) {
					jutils.Log.info("News filter contract not found: " + reason);
					answered();
				}

				private void answered() {
					synchronized (left) {
						if (--left[0] > 0) {
							return;
						}
					}
					// Run on the event thread, after the lock on the counter is released.
					jutils.Log.runLater(new Runnable() {
						public void run() {
							observer.onContentChanged(content);
						}
					});
				}
			});
		}
		return true;
	}
}
