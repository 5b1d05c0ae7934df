package obtator.feature.welcome;

import java.util.TimerTask;

import obtator.jutils.AppState;

/**
 * Counts down the pending steps once a second, showing the current message with the seconds
 * left in place of "$sec", and the splash links while it runs.
 */
class ReconnectTimerTask extends TimerTask {

   private final SplashFrame owner;
   private int remaining;

   ReconnectTimerTask( SplashFrame owner) {
      this.owner = owner;
      // The number of pending steps is read once, here; later changes to it are not seen.
      remaining = SplashFrame.getPendingSteps( owner);
   }

   public void run() {
      // With zero pending steps, the first run cancels the task and hides the links, and no
      // message is shown.
      if( remaining <= 0) {
         cancel();
         AppState.invokeLater( new Runnable() {
            public void run() {
               SplashFrame.getHtmlPane( owner).setVisible( false);
            }
         });
         return;
      }
      String message = SplashFrame.getCurrentMessage( owner);
      if( message != null) {
         // the countdown text is not logged again each second
         SplashFrame.applyMessage( owner, message.replace( "$sec", String.valueOf( remaining)), true);
      }
      // The links are shown again on every tick of the countdown.
      AppState.invokeLater( new Runnable() {
         public void run() {
            SplashFrame.getHtmlPane( owner).setVisible( true);
         }
      });
      // With 3 pending steps, the runs show 3, 2 and 1, and the fourth run hides the links.
      remaining--;
   }
}
