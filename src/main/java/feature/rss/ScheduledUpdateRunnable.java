package feature.rss;

class ScheduledUpdateRunnable implements Runnable {
   final RssUpdater owner;

   ScheduledUpdateRunnable(RssUpdater service) {
      this.owner = service;
   }

   /**
    * Triggers a scheduled update of the owning RssUpdater.
    */
   public void run() {
      this.owner.update();
   }
}
