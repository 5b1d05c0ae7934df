package feature.rss.reuters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import feature.mt.SessionListener;
import feature.mt.shared.ClientCredentials;
import feature.mt.shared.Codec;
import feature.mt.shared.ProtocolKeys;
import feature.mt.shared.reuters.ReutersBatch;
import feature.mt.shared.reuters.ReutersHeadline;
import feature.mt.shared.reuters.ReutersHeadlineList;
import feature.mt.shared.reuters.ReutersItem;
import feature.rss.HeadlineBatch;
import feature.rss.NewsContract;
import feature.rss.NewsUtil;
import feature.rss.RssManager;

import jclient.ClientContext;

import jutils.Log;
import jutils.thread.WorkQueue;

/**
 * Reads the headlines of the news contracts from the news servers: older ones when a page asks for
 * them, newer ones when a news tick says they are waiting. Each request goes out with the news
 * session's credentials on a worker thread; the headlines found are handed to the manager's
 * dispatcher and their times kept, so the next request asks only for what came after them.
 * <p>
 * The answer's "content" holds one headline a line: id|date|level|alert|provider|tags|headline,
 * tags separated by commas and alert "1" or "true"; an "error_code" says why there is none.
 */
public class ReutersSupplier {
	private final RssManager manager;
	private final CodeIndex codeIndex = new CodeIndex();
	private final WorkQueue requests = WorkQueue.create("JTS-news-requests", 1);
	/**
	 * Counts fetches; it is incremented under this instance's lock.
	 */
	private int requestCount;

	public ReutersSupplier(RssManager manager) {
		this.manager = manager;
	}

	/** The news are on and the server routes news ticks. */
	public boolean isEnabled() {
		return NewsUtil.isAvailable() && ReutersFeed.hasTickSupport();
	}

	public CodeIndex getCodeIndex() {
		return codeIndex;
	}

	/** The next request for the tag asks for all its headlines again. */
	public void forget(NewsContract tag) {
		UpdateTimes.forContract(tag.getConid()).remove(tag);
	}

	/** A tag no page uses any more: its times are dropped. */
	public void dropTag(NewsContract tag) {
		forget(tag);
	}

	public void describe(StringBuffer dump) {
		dump.append("news server requests [" + requestCount + "]\n");
	}

	/** Asks for the older headlines of the contracts; the exchange's news come with market data, not from here. */
	public void requestHistory(NewsContract[] contracts) {
		ReutersBatch batch = new ReutersBatch();
		for (NewsContract contract : contracts)
			if (contract.getPolicy() != feature.rss.newswire.NewsPolicy.EXCHANGE)
				batch.add(new ReutersItem(contract.getCode(), null, contract.getPolicy().getPrefix()));
		load(ProtocolKeys.HISTORY, batch);
	}

	/** Asks for the headlines after the times the batch names; an empty batch asks nothing. */
	public void handle(ReutersBatch batch) {
		if (batch.size() > 0)
			load(ProtocolKeys.TOP, batch);
	}

	private void load(final String cmd, final ReutersBatch batch) {
		ClientContext.getInstance().getSessionManager().requestSession(new SessionListener() {
			public void onAuthResult(final ClientCredentials credentials) {
				// Without a URL key the request stops here; nothing is queued and the batch gets
				// no credentials.
				if (Log.isEmpty(credentials.getUrlKey())) {
					Log.warn("No news session: " + credentials.getErrorMessage());
					return;
				}
				// Set before the batch is queued, so the worker finds the credentials on it.
				batch.setCredentials(credentials);
				requests.submit(new Runnable() {
					public void run() {
						// Runs on the request queue, not on the thread of the session callback.
						fetch(cmd, batch, credentials);
					}
				});
			}
		});
	}

	private void fetch(String cmd, ReutersBatch batch, ClientCredentials credentials) {
		synchronized (this) {
			// Counted before the request, so refused and failed requests count too.
			requestCount++;
		}
		try {
			Properties answer = ReutersFeed.fetchProperties(cmd, batch, true);
			// Any error_code ends the request; no times move and nothing is dispatched.
			if (answer.getProperty(ProtocolKeys.ERROR_CODE) != null) {
				Log.warn("News request " + cmd + " refused: " + answer.getProperty(ProtocolKeys.ERROR_CODE));
				return;
			}
			HeadlineBatch headlines = ReutersFeed.collectHeadlines(batch,
					parseHeadlines(answer.getProperty((String) ProtocolKeys.CONTENT, "")), credentials);
			// Times are kept before dispatch. A tag without a dated headline keeps its old time,
			// and an older date never replaces a newer one.
			for (NewsContract tag : headlines.getTags()) {
				Date newest = headlines.getNewestDate(tag);
				if (newest != null)
					UpdateTimes.forContract(tag.getConid()).update(tag, newest);
			}
			manager.getAggregators().dispatchHeadlines(headlines);
		} catch (Exception e) {
			Log.warn("News request " + cmd + " failed: " + e);
		}
	}

	static ReutersHeadlineList parseHeadlines(String content) {
		ReutersHeadlineList list = new ReutersHeadlineList();
		// Missing content reads as "", which gives one blank line, skipped without a warning.
		for (String line : content.split(ProtocolKeys.NEWLINE)) {
			// The limit of 7 keeps any delimiter inside the headline text in the last field.
			String[] f = line.split(Codec.DELIMITER_REGEX, 7);
			// Lines with fewer than seven fields are skipped; blank ones are skipped without a
			// warning.
			if (f.length < 7) {
				if (line.trim().length() > 0)
					Log.warn("Bad headline line: " + line);
				continue;
			}
			// No tags gives an empty list, because splitting "" would give one empty tag.
			List<String> tags = f[5].length() == 0 ? new ArrayList<String>() : Arrays.asList(f[5].split(","));
			// The constructor order differs from the line's. For example, "a1|d|3|true|P|x,y|Rates
			// rise" gives headline "Rates rise", date "d", id "a1", level 3 (a blank level is 0),
			// alert true, provider "P" and tags [x, y].
			list.add(new ReutersHeadline(f[6], f[1], f[0], f[2].length() == 0 ? 0 : Integer.parseInt(f[2].trim()),
					"1".equals(f[3]) || "true".equalsIgnoreCase(f[3]), f[4], tags));
		}
		return list;
	}
}
