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

	/**
	 * Polled events are ignored; retrieved feeds go to their waiting links, unchanged ones are
	 * served from cache, and anything else is only logged.
	 */
	public void fetcherEvent( FetcherEvent event)
	{
		boolean b = NewsUtil.flag;
		String etype = event.getEventType();
		 boolean flag = FetcherEvent.EVENT_TYPE_FEED_POLLED.equals( etype);
		if (!b)
		{
			if (flag)
			{
				return;
			}
			flag = FetcherEvent.EVENT_TYPE_FEED_RETRIEVED
					.equals( etype);
		}
		String msg;
		if (!b)
		{
			if (flag)
			{
				NewsFeedFetcher.deliverTo( feedNews, event.getUrlString(), event
						.getFeed());
				if (!b)
				{
					return;
				}
			}
			msg = FetcherEvent.EVENT_TYPE_FEED_UNCHANGED;
			if (b)
			{
				Log.error( msg);
				return;
			}
			flag = msg.equals( etype);
		}
		if (flag)
		{
			NewsFeedFetcher.deliverCachedTo( feedNews, event.getUrlString());
			if (!b)
			{
				return;
			}
		}
		msg = "unrecognized event [" + etype + "]";
		Log.error( msg);
	}
}
