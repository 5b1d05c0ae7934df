/*
 * Describes the settings page that runPostStartup links from its settings notice. The title comes
 * from an action-manager lookup of "Settings", the label is the translated word, and the page
 * requires TRADING mode.
 */
package trader.common.factory;

import feature.configure.SettingsPage;

import jclient.ApplicationMode;
import jclient.ClientContext;

import ji18n.Language;

class SettingsPageProvider implements SettingsPage {
   final ApplicationFactory owner;

   SettingsPageProvider(ApplicationFactory owner) {
      this.owner = owner;
   }

   public String getSettingsTitle() {
      return ClientContext.getInstance().actionManager().lookup("Settings");
   }

   public String getSettingsLabel() {
      return Language.translate("Settings");
   }

   public ApplicationMode requiredMode() {
      return ApplicationMode.TRADING;
   }
}
