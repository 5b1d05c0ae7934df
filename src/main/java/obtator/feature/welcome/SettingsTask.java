/*
 * Asks for the proxy in a dialog prefilled with the current one: cancel changes nothing, a blank
 * entry clears it, a valid host:port sets it, anything else shows an error.
 */
package obtator.feature.welcome;

import javax.swing.JOptionPane;

import obtator.ji18n.I18n;
import obtator.jclient.ProxyConfig;

/**
 * The splash's connection settings: the HTTP proxy as host:port; an empty entry clears it.
 */
class SettingsTask implements Runnable {

   private final SplashFrame owner;

   SettingsTask( SplashFrame owner) {
      this.owner = owner;
   }

   public void run() {
      ProxyConfig proxy = ProxyConfig.getInstance();
      String current = proxy.getProxyHost() == null ? "" : proxy.getProxyHost() + ":" + proxy.getProxyPort();
      String entry = (String)JOptionPane.showInputDialog( owner, I18n.get( "Proxy_prompt"), I18n.get( "Settings"),
         JOptionPane.PLAIN_MESSAGE, null, null, current);
      if( entry == null) {
         return;
      }
      entry = entry.trim();
      if( entry.length() == 0) {
         proxy.clearHttpProxy( "cleared in settings");
         return;
      }
      int colon = entry.lastIndexOf( ':');
      // Split at the last colon: "myhost:3128" gives host "myhost" and port 3128; with no colon,
      // or a leading one, the host is empty.
      String host = colon > 0 ? entry.substring( 0, colon) : "";
      String portText = entry.substring( colon + 1);
      // Up to five digits parse, so 99999 passes here and is left to isValidProxy; other text
      // becomes -1.
      int port = portText.matches( "\\d{1,5}") ? Integer.parseInt( portText) : -1;
      if( proxy.isValidProxy( host, port)) {
         proxy.setHttpProxy( host, port);
         return;
      }
      JOptionPane.showMessageDialog( owner, I18n.get( "Proxy_invalid"), I18n.get( "Settings"), JOptionPane.ERROR_MESSAGE);
   }
}
