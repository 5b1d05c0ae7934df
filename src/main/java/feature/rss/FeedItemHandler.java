/*
 * Visitor run over the requests pending on one URL. With NewsUtil.flag unset, each FeedLink among
 * them is passed with the fetched feed to the fetcher's callback, and other request kinds are
 * skipped.
 */
package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

class FeedItemHandler
implements NewsItemHandler
{
	final SyndFeed feed;
	final PendingFeedLinks owner;
	
	FeedItemHandler( PendingFeedLinks owner,
			SyndFeed feed)
	{
		this.owner = owner;
		this.feed = feed;
	}

	public void handle( NewsRequest newsLink)
	{
		NewsRequest t = newsLink;
		if (!NewsUtil.flag)
		{
			if (!(t instanceof FeedLink))
			{
				return;
			}
			t = newsLink;
		}
		FeedLink link = (FeedLink) t;
		NewsFeedFetcher.callbackOf( owner.owner).onFeed( link, feed);
	}
}
