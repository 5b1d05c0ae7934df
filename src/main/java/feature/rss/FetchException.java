package feature.rss;

/**
 * A news request that could not be fetched.
 */
public class FetchException extends Exception {
   /**
    * With only a cause given, the message is the cause's toString.
    */
   public FetchException(Throwable cause) {
      super(cause);
   }
}
