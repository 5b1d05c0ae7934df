/*
 * Action behind the trading tool offer: it stores the tool name in the try_trading_tool system
 * property, then shows the status text on the button and disables it, so the offer can be taken
 * once.
 */
package obtator.feature.welcome;

import java.awt.event.ActionEvent;

import obtator.trader.action.ActionBase;

class TradingToolAction extends ActionBase {
   
   private final String toolName;
   private final String statusText;
   private final SplashFrame owner;
   
   TradingToolAction(SplashFrame owner, String toolName, String statusText) {
      this.owner = owner;
      this.toolName = toolName;
      this.statusText = statusText;
   }

   public void actionPerformed(ActionEvent evt) {
      System.getProperties().setProperty("try_trading_tool", toolName);
      SplashFrame.getTradingButton( owner).setText( statusText);
      SplashFrame.getTradingButton( owner).setEnabled(false);
   }
}
