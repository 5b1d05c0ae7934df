package feature.rss;

/**
 * A feed that could not be read from its address.
 */
public class FeedFetchException extends FetchException {
   /**
    * Catching FetchException also covers this failure.
    */
   public FeedFetchException(Throwable cause) {
      super(cause);
   }
}
