/*
 * Text button for the trading tool offer, built around its action and styled by the UI that
 * ButtonUIFactory creates.
 */
package obtator.feature.welcome;

import obtator.veldaren.CustomButton;
import obtator.veldaren.plaf.ButtonUIFactory;
import obtator.trader.action.ActionBase;

class TradingToolButton extends CustomButton {
   
   private final SplashFrame owner;

   public TradingToolButton(SplashFrame owner, ActionBase action, String text) {
      super(action);
      this.owner = owner;
      setUI(ButtonUIFactory.createUI( this));
      setText( text);
   }
}
