/*
 * Fetcher for news items built from ticks. Each fetch asks the session manager for fresh
 * credentials, and AuthCallback answers the response once they arrive.
 */
package feature.rss.reuters;

import feature.rss.NewsItem;
import feature.rss.FetchCallback;
import feature.rss.ResultCallback;

class NewsAuthTask implements FetchCallback {
	final NewsItem news;

	NewsAuthTask(NewsItem news_1) {
		this.news = news_1;
	}
	
	@Override
	public void onFetched(ResultCallback response ) {
		ReutersFeed.getContextAccessor().getSessionManager().requestSession(
				new AuthCallback( this, response ) );
	}
}
