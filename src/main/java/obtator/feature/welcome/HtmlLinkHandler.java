/*
 * Matches each clicked link by its href text: "login" and "settings" go to the owning splash's
 * launch methods, while any other link opens in the desktop browser only when it resolved to a URL
 * and Desktop is supported, with a failure logged under the splash's prefix.
 */
package obtator.feature.welcome;

import java.awt.Desktop;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import obtator.jutils.Diagnostics;

/**
 * Links of the splash text: "login" and "settings" launch those windows, any other link opens in
 * the browser.
 */
class HtmlLinkHandler implements HyperlinkListener {

   private final SplashFrame owner;

   HtmlLinkHandler( SplashFrame owner) {
      this.owner = owner;
   }

   public void hyperlinkUpdate( HyperlinkEvent e) {
      // Hover enter and exit events arrive here too; only a click acts.
      if( e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
         return;
      }
      String link = e.getDescription();
      if( "login".equals( link)) {
         owner.launchLogin();
      } else if( "settings".equals( link)) {
         owner.launchSettings();
      } else if( e.getURL() != null && Desktop.isDesktopSupported()) {
         try {
            Desktop.getDesktop().browse( e.getURL().toURI());
         } catch( Exception ex) {
            Diagnostics.warn( SplashFrame.logPrefix + "Cannot open " + link + ": " + ex);
         }
      }
   }
}
