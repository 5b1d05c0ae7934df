package obtator.feature.welcome;

import java.awt.event.ActionEvent;

import obtator.trader.action.ActionBase;

/**
 * The splash's close button: closes the splash through its close path.
 */
class ExitAction extends ActionBase {

   private final SplashFrame owner;

   ExitAction( SplashFrame owner) {
      this.owner = owner;
   }

   public void actionPerformed( ActionEvent evt) {
      // Closes through SplashFrame's shared close path rather than hiding or disposing owner here.
      SplashFrame.closeFrom( owner);
   }
}
