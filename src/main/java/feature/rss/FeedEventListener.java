/*
 * Routes ROME fetcher events when NewsUtil.flag is unset. Polled events are ignored, and a
 * retrieved feed is delivered to every link pending on its URL. An unchanged feed is answered from
 * the fetcher's cache, and any other event type is logged as an error.
 */
package feature.rss;

import com.sun.syndication.fetcher.FetcherEvent;
import com.sun.syndication.fetcher.FetcherListener;

import jutils.Log;

class FeedEventListener
implements FetcherListener
{
	final NewsFeedFetcher feedNews;
	
	FeedEventListener( NewsFeedFetcher feednews)
	{
		feedNews = feednews;
	}

	public void fetcherEvent( FetcherEvent event)
	{
		boolean testMode = NewsUtil.flag;
		String etype = event.getEventType();
		 boolean matched = FetcherEvent.EVENT_TYPE_FEED_POLLED.equals( etype);
		if (!testMode)
		{
			if (matched)
			{
				return;
			}
			matched = FetcherEvent.EVENT_TYPE_FEED_RETRIEVED
					.equals( etype);
		}
		String msg;
		if (!testMode)
		{
			if (matched)
			{
				NewsFeedFetcher.deliverTo( feedNews, event.getUrlString(), event
						.getFeed());
				if (!testMode)
				{
					return;
				}
			}
			msg = FetcherEvent.EVENT_TYPE_FEED_UNCHANGED;
			if (testMode)
			{
				Log.error( msg);
				return;
			}
			matched = msg.equals( etype);
		}
		if (matched)
		{
			// The event carries no fresh feed here, so the pending links are served the copy in
			// the fetcher's cache.
			NewsFeedFetcher.deliverCachedTo( feedNews, event.getUrlString());
			if (!testMode)
			{
				return;
			}
		}
		msg = "unrecognized event [" + etype + "]";
		Log.error( msg);
	}
}
