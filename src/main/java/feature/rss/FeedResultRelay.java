/*
 * Passes each feed that NewsFeedFetcher fetches, together with its FeedLink, on to the
 * RssManager's NewsDispatcher.
 */
package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

class FeedResultRelay implements FeedCallback {
    final RssManager manager;

    FeedResultRelay(RssManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFeed(FeedLink link, SyndFeed sf) {
        RssManager.getAggregatorsOf(manager).dispatchFeed(link, sf);
    }
}
