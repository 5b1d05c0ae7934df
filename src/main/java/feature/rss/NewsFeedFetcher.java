/*
 * Fetches feeds with ROME's HttpURLFeedFetcher, backed by the shared HashMapFeedInfoCache, and
 * sends each result to one FeedCallback. fetch files the link under its URL in PendingFeedLinks
 * before retrieving. That way, the FeedEventListener attached in the constructor finds every link
 * waiting on the URL when a retrieved or unchanged event arrives. Links with the same URL share
 * one pending entry and get the same feed. Static bridges give the listener and the item handler
 * access to private members.
 */
package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.fetcher.FeedFetcher;
import com.sun.syndication.fetcher.FetcherListener;
import com.sun.syndication.fetcher.impl.FeedFetcherCache;
import com.sun.syndication.fetcher.impl.HashMapFeedInfoCache;
import com.sun.syndication.fetcher.impl.HttpURLFeedFetcher;
import com.sun.syndication.fetcher.impl.SyndFeedInfo;

import feature.rss.reuters.ReutersFeed;

import java.net.MalformedURLException;
import java.net.URL;

import jclient.ClientContext;

import jutils.Log;

public class NewsFeedFetcher
{
	private final FeedCallback callback;
    /**
     * getInstance returns ROME's process-wide cache, so other users of it see the same feed info.
     */
    private final FeedFetcherCache feedCache = HashMapFeedInfoCache.getInstance();
    private final FeedFetcher fetcher = new HttpURLFeedFetcher(this.feedCache);
	private final PendingFeedLinks pending = new PendingFeedLinks(this, null);
    private final FetcherListener fetchListener = new FeedEventListener(this);

	private static ClientContext settings()
	{
		return ClientContext.getInstance();
	}

    public NewsFeedFetcher(FeedCallback callback)
    {
        this.callback = callback;
        this.fetcher.addFetcherEventListener(this.fetchListener);
    }

    public void fetch(FeedLink link) throws FeedFetchException
	{
		boolean testMode = NewsUtil.flag;
		String url = link.buildUrl();
		// The link must be pending before retrieveFeed, because the fetcher may fire its events
		// during that call.
		pending.addItem(url, link);
		try
		{
			if (!testMode)
			{
				if (settings().getLogSettings().isVerbose())
				{
					Log.debug("Retrieve news from " + url);
				}
                this.fetcher.retrieveFeed(new URL(url));
			}
		}catch (Exception e)
		{
			if (!testMode)
			{
				if (!ReutersFeed.isRealtimeAllowed())
				{
					Log.debug("failed to read url [" + url + "] reason:" + e
							.toString());
				}
				// Taking the entry discards every link waiting on this URL, not only this one,
				// before the failure is rethrown wrapped.
				pending.take(url);
			}
			throw new FeedFetchException(e);
		}
	}

    /**
     * Replaces the URL's cached info with an empty SyndFeedInfo, so the next fetch has no stored
     * validators to send. The cast holds because feedCache is always created as a
     * HashMapFeedInfoCache.
     */
    void clearCache(FeedLink link)
    {
        try
        {
            ((HashMapFeedInfoCache) this.feedCache).setFeedInfo(new URL(link.buildUrl()), 
                    new SyndFeedInfo());
        } catch (MalformedURLException e)
        {
            Log.exception(e);
        }
    }

	private void deliver( String url, SyndFeed feed)
	{
		pending.deliver( url, feed);
	}

	/**
	 * On a cache hit, the stored feed is delivered to the pending links. On a miss or an error,
	 * the links are dropped without any callback.
	 */
	private void deliverCached( String url)
	{
		boolean testMode = NewsUtil.flag;
		try
		{
            SyndFeedInfo feedInfo = this.feedCache.getFeedInfo(new URL(url));
			if (!testMode)
			{
                if (feedInfo != null)
                {
                    pending.deliver(url, feedInfo.getSyndFeed());
                    if (!testMode)
                    {
                        return;
                    }
                }
			}
            pending.take(url);
		} catch (Exception e)
		{
            Log.exception(e);
			pending.take( url);
		}
	}

	static void deliverTo( NewsFeedFetcher fetcher, String url, SyndFeed feed)
	{
		fetcher.deliver( url, feed);
	}

	static void deliverCachedTo( NewsFeedFetcher fetcher, String url)
	{
		fetcher.deliverCached( url);
	}

	static FeedCallback callbackOf( NewsFeedFetcher fetcher)
	{
		return fetcher.callback;
	}
}
