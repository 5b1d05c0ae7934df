/*
 * Closes the splash through its normal close path when the user closes the window; the frame
 * registers this only when it is standalone.
 */
package obtator.feature.welcome;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CloseWindowListener extends WindowAdapter {

   private final SplashFrame owner;
   
   CloseWindowListener( SplashFrame owner) {
      this.owner = owner;
   }
   

   @Override
   public void windowClosing(WindowEvent evt) {
      SplashFrame.closeFrom( owner);
   }
}
