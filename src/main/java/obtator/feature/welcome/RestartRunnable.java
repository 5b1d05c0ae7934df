/*
 * Task the splash gives its monitor thread: a nonzero exit code only logs that login is still in
 * progress; otherwise it records a failed restart setting, logs and exits the JVM.
 */
package obtator.feature.welcome;

import obtator.belvalio.SettingsStore;
import obtator.jutils.Diagnostics;

class RestartRunnable implements Runnable {
   
   private final SplashFrame owner;
   
   RestartRunnable( SplashFrame owner) {
      this.owner = owner;
   }

   public void run() {
      int exit = SplashFrame.getExitCode( owner);
      if ( exit != 0 ) {
         Diagnostics.warn("Splash screen is still trying to login");
         return;
      }
      SettingsStore.record("Logon", "Restart", "FAILED");
      Diagnostics.warn("Splash screen failed to come up");
      System.exit( 0);
   }
}
