package obtator.feature.welcome;

/**
 * Ends the launch: the splash goes and its images are released.
 */
public class WelcomeFeature {

   public static void finish() {
      // The splash is disposed before its images are flushed.
      WelcomeManager.dispose();
      SplashFrame.flushImages();
   }
}
