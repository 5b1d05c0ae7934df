/*
 * Fetcher attached to headlines read from a headline list. It answers at once with the article
 * URL, built from the stored headline id and the credentials kept from the list, plus the servlet
 * URL.
 */
package feature.rss.reuters;

import feature.mt.shared.ClientCredentials;
import feature.mt.shared.reuters.ReutersHeadline;
import feature.rss.FetchCallback;
import feature.rss.ResultCallback;

class HeadlineRequest implements FetchCallback {
	final ReutersHeadline headline;
	final ClientCredentials session;

	HeadlineRequest(ReutersHeadline model, ClientCredentials sessionCache) {
		this.headline = model;
		this.session = sessionCache;
	}

	@Override
	public void onFetched(ResultCallback response) {
		response.onResult(
				ReutersFeed.convertBody(headline.getId(), session),
				ReutersFeed.getServletUrl());
	}
}
