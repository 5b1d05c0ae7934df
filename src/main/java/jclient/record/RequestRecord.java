package jclient.record;

/**
 * Who a data request is made for, as its query names it: the source the replies are kept for.
 */
public class RequestRecord {
   private final String source;

   public RequestRecord( String source) {
      this.source = source;
   }

   public String getSource() {
      return source;
   }
}
