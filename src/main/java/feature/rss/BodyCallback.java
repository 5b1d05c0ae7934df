package feature.rss;

/**
 * Receives the body of a news item once it is loaded, with an optional detail that may be null.
 */
public interface BodyCallback {
   void onBody(String body, String detail);
}
