/*
 * Chooses proxies per URI scheme: a proxy set for the scheme wins, otherwise the selector that was
 * the JVM default when this class loaded decides, and with neither the connection goes direct;
 * overrides sit in a concurrent map so they can change while selection runs.
 */
package obtator.jutils;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Proxy selector with per-scheme overrides; schemes without one go to the system selector.
 */
public class CustomProxySelector extends ProxySelector {

   /**
    * Read at class initialization, before any instance of this class exists; it may be null, which
    * both select and connectFailed check.
    */
   public static final ProxySelector DEFAULT_SELECTOR = ProxySelector.getDefault();
   private static final CustomProxySelector instance = new CustomProxySelector();

   private final Map<String, Proxy> proxies = new ConcurrentHashMap<String, Proxy>();

   public static CustomProxySelector getInstance() {
      return instance;
   }

   public void setProxy( String scheme, Proxy proxy) {
      proxies.put( scheme, proxy);
   }

   public void clearProxy( String scheme) {
      proxies.remove( scheme);
   }

   @Override
   public List<Proxy> select( URI uri) {
      // Only the scheme is looked at; host and port never matter here.
      Proxy proxy = proxies.get( uri.getScheme());
      if( proxy != null) {
         return Collections.singletonList( proxy);
      }
      if( DEFAULT_SELECTOR != null) {
         return DEFAULT_SELECTOR.select( uri);
      }
      return Collections.singletonList( Proxy.NO_PROXY);
   }

   @Override
   public void connectFailed( URI uri, SocketAddress sa, IOException ioe) {
      Diagnostics.warn( "PROXY Connection to " + uri + " via " + sa + " failed: " + ioe);
      if( DEFAULT_SELECTOR != null) {
         DEFAULT_SELECTOR.connectFailed( uri, sa, ioe);
      }
   }
}
