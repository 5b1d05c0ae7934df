/*
 * Button action that opens the settings through the owning splash, as its "settings" link does.
 */
package obtator.feature.welcome;

import java.awt.event.ActionEvent;

import obtator.trader.action.ActionBase;

class SettingsAction extends ActionBase {

   private final SplashFrame owner;

   SettingsAction( SplashFrame owner) {
      this.owner = owner;
   }

   public void actionPerformed( ActionEvent evt) {
      owner.launchSettings();
   }
}
