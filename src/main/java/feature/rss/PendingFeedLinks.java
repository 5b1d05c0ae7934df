/*
 * Maps each feed URL to the NewsRequestHandler holding the FeedLinks that wait on it. addItem
 * creates the handler on first use. deliver and take both remove the entry, so one URL's links are
 * served at most once and a later fetch starts a fresh entry. Public methods synchronize on this
 * object.
 */
package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

import java.util.HashMap;
import java.util.Map;

import jutils.Log;

class PendingFeedLinks
{
	private final Map links;
	final NewsFeedFetcher owner;

	private PendingFeedLinks( NewsFeedFetcher owner)
	{
		this.owner = owner;
		links = new HashMap();
	}

	public synchronized void addItem( String url, 
			FeedLink link)
	{
		NewsRequestHandler nh = linksFor( url);
		nh.addRequest( link);
	}

	public synchronized void deliver( String url, 
			SyndFeed feed)
	{
		boolean testMode = NewsUtil.flag;
		NewsRequestHandler handler = take( url);
		if (testMode || handler != null)
		{
			handler.visitAll( new FeedItemHandler( this, feed));
			if (!testMode)
			{
				return;
			}
		}
		// No entry means the links were already taken, for example after a failed fetch or an
		// earlier delivery.
		Log.warning( "can't find links for [" + url + "]");
	}

	public synchronized NewsRequestHandler take( String url)
	{
		return ( NewsRequestHandler) links.remove( url);
	}

	private NewsRequestHandler linksFor( String url)
	{
		NewsRequestHandler links = ( NewsRequestHandler) this.links
				.get( url);
		NewsRequestHandler handler = links;
		if (!NewsUtil.flag)
		{
			if (handler == null)
			{
				links = new NewsRequestHandler();
				this.links.put( url, links);
			}
			handler = links;
		}
		return handler;
	}

	/**
	 * NewsFeedFetcher passes null for the listener, which is never stored.
	 */
	PendingFeedLinks(NewsFeedFetcher newsFeedFetcher, FeedEventListener feedEventListener)
	{
		this( newsFeedFetcher);
	}
}
