package feature.mt.client.rss;

/**
 * Receives the answer to a news event request.
 */
public interface EventCallback {
}
