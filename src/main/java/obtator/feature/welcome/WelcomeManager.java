package obtator.feature.welcome;

import java.awt.Window;

import javax.swing.JFrame;

/**
 * Holds the splash shown at launch, from opening until the login ends it.
 */
public class WelcomeManager {

   /**
    * At most one splash is held, and all access is under the class lock.
    */
   private static SplashFrame splash;

   /**
    * Opens the splash for the given owner (the login window); onClose runs when the user closes
    * it.
    */
   public static synchronized SplashFrame open( JFrame owner, Runnable onClose, boolean standalone) {
      // An earlier splash is disposed first, so only one is open at a time.
      dispose();
      splash = new SplashFrame( owner, 40, onClose, standalone);
      splash.setVisible( true);
      return splash;
   }

   public static synchronized SplashFrame getSplash() {
      return splash;
   }

   /**
    * Reports a launch step (step of source) to the splash's progress bar.
    */
   public static synchronized void progress( String step, String source) {
      // Calls made with no splash are ignored.
      if( splash != null) {
         splash.reportStep( step, source);
      }
   }

   /**
    * Shows message, counting down seconds in place of its "$sec" marker.
    */
   public static synchronized void countdown( String message, int seconds) {
      if( splash != null) {
         splash.setMessage( message, false);
         splash.startMonitor( seconds);
      }
   }

   /**
    * The splash while it is on screen, else null.
    */
   public static synchronized Window getWindow() {
      // Also null while the splash exists but is hidden.
      return splash != null && splash.isShowing() ? splash : null;
   }

   public static synchronized void dispose() {
      // A second call does nothing.
      if( splash != null) {
         splash.dispose();
         splash = null;
      }
   }
}
