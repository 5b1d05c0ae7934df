/*
 * Holds an address string as given and opens a new connection to it on each call to
 * openConnection.
 */
package obtator.jutils;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * An http(s) address a request is posted to.
 */
public class HttpAddress {

   private final String url;

   public HttpAddress( String url) {
      this.url = url;
   }

   public URLConnection openConnection() throws IOException {
      // The string is parsed only here, so a malformed address fails at this call, not at
      // construction.
      return new URL( url).openConnection();
   }

   public String toString() {
      return url;
   }
}
