package feature.mt.client.rss;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import feature.mt.SessionListener;
import feature.mt.shared.ClientCredentials;
import feature.mt.shared.ProtocolKeys;
import feature.mt.shared.ServiceException;
import feature.mt.shared.reuters.ReutersDetail;
import feature.mt.shared.reuters.ReutersEventKey;
import feature.mt.shared.reuters.ReutersPagedDetail;
import feature.rss.reuters.ReutersFeed;

import jclient.ClientContext;

import jutils.Log;

/**
 * The news server's article service: a details request asks, with the session's credentials, for
 * the article of a news event; the callback gets the article, or the reason it could not be had.
 * The answer holds the headline, the text (content), the contract ids the article is about and,
 * for an article in pages, the event ids of the pages before and after.
 */
public class RssService {
	/** the keys of the details answer besides its content */
	public static final String HEADLINE = "headline", CONIDS = "conids", PREV = "prev", NEXT = "next";

	public void requestNewsDetails(final ReutersEventKey event, final RssCallback callback) throws ServiceException {
		// An event with no value is refused at once, before any session is asked for.
		if (event == null || Log.isEmpty(event.getValue())) {
			throw new ServiceException("No news event to request");
		}
		ClientContext.getInstance().getSessionManager().requestSession(new SessionListener() {
			public void onAuthResult(ClientCredentials credentials) {
				// Refused credentials have an empty URL key; the callback then gets the refusal
				// reason.
				if (Log.isEmpty(credentials.getUrlKey())) {
					callback.onText("No news session: " + credentials.getErrorMessage());
					return;
				}
				try {
					// The event key is built anew from the event's value and the granted
					// credentials.
					Properties answer = ReutersFeed.fetchProperties(ProtocolKeys.DETAILS,
							ReutersEventKey.create(event.getValue(), credentials), false);
					String error = answer.getProperty(ProtocolKeys.ERROR_CODE);
					// An error code wins over any content the answer also holds.
					if (error != null) {
						callback.onText(error);
					} else {
						callback.onDetail(toDetail(answer));
					}
				} catch (Exception e) {
					callback.onText(e.toString());
				}
			}
		});
	}

	/** The article of a details answer: a paged one when it names the pages before or after it. */
	public static ReutersDetail toDetail(Properties answer) {
		String conids = answer.getProperty(CONIDS, "");
		// Empty conids give an empty list. Otherwise the ids are split on commas unchanged, "1,2"
		// giving ["1", "2"], in a fixed-size list.
		List ids = conids.length() == 0 ? new ArrayList() : Arrays.asList(conids.split(","));
		String headline = answer.getProperty(HEADLINE, "");
		String body = answer.getProperty((String) ProtocolKeys.CONTENT, "");
		String prev = answer.getProperty(PREV, "");
		String next = answer.getProperty(NEXT, "");
		// With neither prev nor next the detail is a plain one; either of them alone makes it
		// paged.
		if (prev.length() == 0 && next.length() == 0) {
			return new ReutersDetail(headline, body, ids);
		}
		return new ReutersPagedDetail(headline, body, ids, prev, next);
	}
}
