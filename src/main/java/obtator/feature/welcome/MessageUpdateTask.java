package obtator.feature.welcome;

/**
 * Puts a message into the splash's label when run.
 */
class MessageUpdateTask implements Runnable {

   private final SplashFrame owner;
   private final String text;

   MessageUpdateTask( SplashFrame owner, String text) {
      this.owner = owner;
      this.text = text;
   }

   public void run() {
      // A null message shows a single space so the label keeps its height.
      SplashFrame.getMessageLabel( owner).setText( text != null ? text : " ");
   }
}
