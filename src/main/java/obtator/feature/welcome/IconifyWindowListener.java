/*
 * Listens on the owner frame and copies its minimize and restore onto the splash, so the splash
 * iconifies and comes back together with its owner.
 */
package obtator.feature.welcome;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class IconifyWindowListener extends WindowAdapter {
   
   private final SplashFrame owner;
   
   IconifyWindowListener( SplashFrame owner) {
      this.owner = owner;
   }
   

   @Override
   public void windowIconified(WindowEvent evt) {
      owner.setExtendedState(Frame.ICONIFIED);
   }

   @Override
   public void windowDeiconified(WindowEvent evt) {
      owner.setExtendedState(Frame.NORMAL);
   }
}
