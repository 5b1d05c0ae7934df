package feature.rss.details;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import feature.mt.SessionListener;
import feature.mt.shared.ClientCredentials;
import feature.mt.shared.ProtocolKeys;
import feature.mt.shared.reuters.ReutersDetail;
import feature.mt.shared.reuters.ReutersEventKey;
import feature.mt.shared.reuters.ReutersPagedDetail;
import feature.rss.reuters.ReutersFeed;

import jclient.ClientContext;

import jutils.Log;

/**
 * Loads the article of a news reader holder, by the kind of news it came from: an RSS item's
 * article is its description; the broker's news is asked of the news server under the holder's
 * event id with the session's credentials, and the answer goes to the holder's RSS callback.
 */
class NewsreadContentMgr {
	static final NewsreadContentMgr RSS = new NewsreadContentMgr("rss");
	static final NewsreadContentMgr PAID_NEWS = new NewsreadContentMgr("paid");

	/** the keys of the news server's details answer besides its content */
	static final String HEADLINE = "headline", CONIDS = "conids", PREV = "prev", NEXT = "next";

	private final String code;

	private NewsreadContentMgr(String code) {
		this.code = code;
	}

	String code() {
		return code;
	}

	/** The manager of the code; RSS for an unknown one. */
	static NewsreadContentMgr getContentMgr(String code) {
		return PAID_NEWS.code.equals(code) ? PAID_NEWS : RSS;
	}

	void updateContent(final NewsreadContentHolder holder) {
		if (this == RSS) {
			String text = holder.getDescription();
			new HolderLoadTask(this, holder, Log.isEmpty(text) ? NewsreadContentHolder.getDefaultDescription() : text).run();
			return;
		}
		ClientContext.getInstance().getSessionManager().requestSession(new SessionListener() {
			public void onAuthResult(ClientCredentials credentials) {
				if (Log.isEmpty(credentials.getUrlKey())) {
					holder.getRssListener().onText("No news session: " + credentials.getErrorMessage());
					return;
				}
				try {
					Properties answer = ReutersFeed.fetchProperties(ProtocolKeys.DETAILS,
							ReutersEventKey.create(holder.getEventId(), credentials), false);
					String error = answer.getProperty(ProtocolKeys.ERROR_CODE);
					if (error != null) {
						holder.getRssListener().onText(error);
					} else {
						holder.getRssListener().onDetail(toDetail(answer));
					}
				} catch (Exception e) {
					holder.getRssListener().onText(e.toString());
				}
			}
		});
	}

	/** The article of a details answer: a paged one when it names the pages before or after it. */
	static ReutersDetail toDetail(Properties answer) {
		String conids = answer.getProperty(CONIDS, "");
		List ids = conids.length() == 0 ? new ArrayList() : Arrays.asList(conids.split(","));
		String headline = answer.getProperty(HEADLINE, "");
		String body = answer.getProperty((String) ProtocolKeys.CONTENT, "");
		String prev = answer.getProperty(PREV, "");
		String next = answer.getProperty(NEXT, "");
		if (prev.length() == 0 && next.length() == 0) {
			return new ReutersDetail(headline, body, ids);
		}
		return new ReutersPagedDetail(headline, body, ids, prev, next);
	}
}
