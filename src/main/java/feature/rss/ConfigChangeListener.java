package feature.rss;

import trader.configuration.ConfigListener;

class ConfigChangeListener implements ConfigListener {
   final Config owner;

   ConfigChangeListener(Config service) {
      this.owner = service;
   }

   /**
    * Reapplies the current settings whenever the configuration changes.
    */
   public void configChanged() {
      this.owner.apply(Config.settingsOf(this.owner), false);
   }
}
