/*
 * Receives the session that NewsAuthTask asked for. When the credentials carry a non-empty URL
 * key, it builds the article URL for the task's news item and passes it, with the servlet URL, to
 * the waiting ResultCallback. Otherwise it only logs the error, and the responder is not called.
 */
package feature.rss.reuters;

import feature.mt.SessionListener;
import feature.mt.shared.ClientCredentials;
import feature.rss.ResultCallback;

import jutils.Log;

class AuthCallback implements SessionListener {
	final ResultCallback responder;
	final NewsAuthTask parent;

	AuthCallback(NewsAuthTask task, ResultCallback response) {
		this.parent = task;
		this.responder = response;
	}
	
	
	@Override
	public void onAuthResult(ClientCredentials credentials) {
		String token = credentials.getUrlKey();
		if (!Log.isEmpty(token)) {
			final String convertedBody = ReutersFeed
			.convertBody(parent.news.getId(), credentials);
			responder.onResult(convertedBody, ReutersFeed.getServletUrl());
		} else {
			Log.error(
					"News Authentication failed: " + credentials.getErrorMessage());
		}
	}
}
