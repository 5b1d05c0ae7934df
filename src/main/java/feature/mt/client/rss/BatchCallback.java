package feature.mt.client.rss;

/**
 * Receives the answer to a news batch request.
 */
public interface BatchCallback {
}
