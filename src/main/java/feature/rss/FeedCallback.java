/*
 * Callback handed each fetched SyndFeed together with the FeedLink that asked for it.
 */
package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

public interface FeedCallback
{
	public abstract void onFeed(FeedLink feedLink, SyndFeed syndFeed);
}
