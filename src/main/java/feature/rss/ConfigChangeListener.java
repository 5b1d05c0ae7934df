/*
 * Reapplies the owning RssUpdater's current settings, with false as the flag, each time the
 * configuration reports a change.
 */
package feature.rss;

import trader.configuration.ConfigListener;

class ConfigChangeListener implements ConfigListener {
   final RssUpdater owner;

   ConfigChangeListener(RssUpdater service) {
      this.owner = service;
   }

   public void configChanged() {
      this.owner.apply(RssUpdater.settingsOf(this.owner), false);
   }
}
