package feature.rss;

import trader.configuration.ConfigurationListener;

class ConfigChangeListener implements ConfigurationListener {
   final Config owner;

   ConfigChangeListener(Config service) {
      this.owner = service;
   }

   /**
    * Reapplies the current settings whenever the configuration changes.
    */
   public void onConfigChanged() {
      this.owner.apply(Config.settingsOf(this.owner), false);
   }
}
