package obtator.feature.welcome;

/**
 * The login window (the splash's owner frame) takes over from the splash.
 */
class LoginTask implements Runnable {

   private final SplashFrame owner;

   LoginTask( SplashFrame owner) {
      this.owner = owner;
   }

   public void run() {
      // The splash is reset and hidden before the owner frame is brought forward.
      owner.reset();
      owner.setVisible( false);
      owner.bringToFront();
   }
}
