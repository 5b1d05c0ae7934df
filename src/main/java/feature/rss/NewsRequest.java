package feature.rss;

/**
 * One news request that the fetch worker runs: a feed link or a request to the broker's news.
 */
public interface NewsRequest {
   boolean isAvailable();

   String getTitle();

   String getDescription();

   /** Key under which the time of the last request is kept. */
   String getKey();

   /** Text shown while the request runs. */
   String getLabel();

   /** Sends the request; feed links fetch through the fetcher. */
   void deliver(NewsFeedFetcher fetcher);
}
