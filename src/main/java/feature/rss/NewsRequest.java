package feature.rss;

/**
 * One news request that the fetch worker runs: a feed link or a request to the broker's news.
 */
public interface NewsRequest {
   /** Key under which the time of the last request is kept. */
   String getKey();

   /** Text shown while the request runs. */
   String getLabel();

   /** Sends the request through the fetcher. */
   void execute(NewsFeedFetcher fetcher);
}
