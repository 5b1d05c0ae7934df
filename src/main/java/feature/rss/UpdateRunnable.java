package feature.rss;

class UpdateRunnable implements Runnable {
   final RssUpdater owner;

   UpdateRunnable(RssUpdater service) {
      this.owner = service;
   }

   public void run() {
      // Triggers an update of the owning RssUpdater.
      this.owner.update();
   }
}
