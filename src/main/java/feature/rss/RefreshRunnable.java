package feature.rss;

/**
 * Runs a refresh of the owning RssUpdater.
 */
class RefreshRunnable implements Runnable {
   final RssUpdater owner;

   RefreshRunnable(RssUpdater service) {
      this.owner = service;
   }

   public void run() {
      RssUpdater.refresh(this.owner);
   }
}
