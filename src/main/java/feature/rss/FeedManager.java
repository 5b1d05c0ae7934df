package feature.rss;

/**
 * What keeps the news feeds, as the server side reaches it.
 */
public interface FeedManager {
}
