/*
 * Checks that releasing Escape on a SplashFrame makes its ExitHandler tell the owning window to
 * exit. OwnerFrame is a minimal ClientFrame that only records setExiting. The key event is fed
 * straight to the splash's key listeners on the event thread. An empty invokeAndWait then lets the
 * posted exit run before the flag is read.
 */
package obtator.feature.welcome;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import obtator.jclient.ClientFrame;
import obtator.jconnection.Controller;

class SplashExitTest {

   /** a client window the splash was opened over: it records that it was told to exit */
   static class OwnerFrame extends JFrame implements ClientFrame {
      /**
       * Written only by setExiting and read by the assertion.
       */
      boolean exiting;

      public void setCloseable( boolean closeable) {
      }

      public Controller getConnection() {
         return null;
      }

      public void setExiting( boolean exiting) {
         this.exiting = exiting;
      }
   }

   @Test
   void escapeOnTheSplashExitsThroughItsOwner() throws Exception {
      OwnerFrame owner = new OwnerFrame();
      SplashFrame[] splash = new SplashFrame[ 1];
      SwingUtilities.invokeAndWait( () -> splash[ 0] = new SplashFrame( owner, 10, new ExitHandler( owner), false));
      // A KEY_RELEASED event for VK_ESCAPE with no modifiers and a zero timestamp, as a listener
      // would receive it.
      KeyEvent escape = new KeyEvent( splash[ 0], KeyEvent.KEY_RELEASED, 0L, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED);
      SwingUtilities.invokeAndWait( () -> {
         for( KeyListener each : splash[ 0].getKeyListeners()) {
            each.keyReleased( escape);
         }
      });
      // the exit itself is posted to the event thread
      SwingUtilities.invokeAndWait( () -> { });
      assertTrue( owner.exiting);
      SwingUtilities.invokeAndWait( splash[ 0]::dispose);
   }
}
