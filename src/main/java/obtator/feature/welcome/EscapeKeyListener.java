/*
 * Key listener on the splash frame that runs the same close path as the window's close control
 * when Escape is released.
 */
package obtator.feature.welcome;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EscapeKeyListener extends KeyAdapter {
   
   private final SplashFrame owner;
   
   
   EscapeKeyListener( SplashFrame owner) {
      this.owner = owner;
   }
   
   @Override
   public void keyReleased(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
         SplashFrame.closeFrom( owner);
      }
   }
}
