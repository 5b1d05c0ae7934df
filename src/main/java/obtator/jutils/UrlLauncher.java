package obtator.jutils;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens a URL with the system's default handler.
 */
public class UrlLauncher {

   /** throws when the system has no handler or the handler fails */
   public static void open( String url) throws Exception {
      // A malformed url throws URISyntaxException before any handler is asked.
      Desktop.getDesktop().browse( new URI( url));
   }
}
