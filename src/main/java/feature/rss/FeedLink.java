/*
 * Represents one news request: a link pattern applied to one news contract tag, with the pattern
 * building the URL. collectLinks builds a handler holding one such request for each pattern and
 * each usable tag. deliver hands the request to a NewsFeedFetcher and counts it in a rate limiter
 * shared by all instances.
 */
package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

import jclient.ClientContext;

import belvalio.LinkPattern;

public class FeedLink implements NewsRequest {

    private static final int REFRESH_PERIOD_MS = 60000;
    /**
     * This one static limiter counts deliveries from every FeedLink together.
     */
    private static final RequestRateLimiter limiter = new RequestRateLimiter();

    private final LinkPattern pattern;
    private final NewsContract tag;

    public NewsContract getTag() {
        return tag;
    }

    public boolean isExpired() {
        return false;
    }

    public String getPatternName() {
        return pattern.getName();
    }

    public CopyrightInfo parse(SyndFeed sf) {
        return pattern.parseCopyright(sf);
    }

    public FeedLink(LinkPattern pattern, NewsContract tag) {
        this.pattern = pattern;
        this.tag = tag;
    }

    public boolean isAvailable() {
        return tag.isFetchable();
    }

    public String getTitle() {
        return getPatternName();
    }

    public String getDescription() {
        return tag.getName();
    }

    /**
     * Unlike getUrl, the key is built even when the tag is disabled.
     */
    public String getKey() {
        return buildUrl();
    }

    public String getUrl() {
        return !(tag.isEnabled()) ? null : buildUrl();
    }

    public String buildUrl() {
        return pattern.buildUrl(tag);
    }

    @Override
    public String toString() {
        return "FeedLink pattern [" + pattern + "], tag [" + tag + "]";
    }

    public static NewsRequestHandler collectLinks(LinkPattern pattern, NewsContract[] tags) {
        return collectLinks(new LinkPattern[] {pattern}, tags);
    }

    /**
     * Returns an empty handler when the client is not logged in. Tags that are disabled or not
     * fetchable are skipped, and each remaining tag gets one request per pattern. So three tags
     * with one disabled, and two patterns, give four requests.
     */
    public static NewsRequestHandler collectLinks(LinkPattern[] patterns, NewsContract[] tags) {
        NewsRequestHandler requests = new NewsRequestHandler();
        boolean ibgLogin = ClientContext.get().getConnection().getLoginInfo().isLoggedIn();
        if (!ibgLogin)
            return requests;

        for (int t = 0; t < tags.length; t++) {
            if (!tags[t].isEnabled())
                continue;
            if (!tags[t].isFetchable())
                continue;

            for (int i = 0; i < patterns.length; i++)
            {
                requests.addRequest(patterns[i].createLink(tags[t]));
            }
        }

        return requests;
    }

    /**
     * Disabled tags are not fetched, and a request is counted only when fetch returns without a
     * FetchException.
     */
    public void deliver(NewsFeedFetcher fetcher) {
        try {
            if (tag.isEnabled()) {
                fetcher.fetch(this);
                RequestRateLimiter.recordRequest(limiter);
            }
        }
        catch (FetchException e) {
        }
    }

    public String getLabel() {
        return "Refreshing " + tag.getName() + " on " + getPatternName();
    }
}
