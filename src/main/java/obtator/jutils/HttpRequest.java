package obtator.jutils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An HTTP request to one address; open gives the connection to set up and read.
 */
public class HttpRequest {

   private final String url;

   public HttpRequest( String url) {
      this.url = url;
   }

   public HttpURLConnection open() throws IOException {
      // The cast throws ClassCastException when the address is not http or https.
      return (HttpURLConnection)new URL( url).openConnection();
   }
}
