package feature.rss;

class ReloadRunnable implements Runnable {
   final RssUpdater owner;

   ReloadRunnable(RssUpdater service) {
      this.owner = service;
   }

   public void run() {
      // Runs a reload of the owning RssUpdater.
      RssUpdater.reload(this.owner);
   }
}
