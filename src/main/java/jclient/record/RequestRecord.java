package jclient.record;

/**
 * Who a data request is made for: the provider its query names, whose replies are kept for it.
 */
public class RequestRecord {
   private final String provider;

   public RequestRecord( String provider) {
      // The provider named in the query, whose replies are kept for this request.
      this.provider = provider;
   }

   public String getProvider() {
      return provider;
   }
}
