package feature.rss;

class ScheduledUpdateRunnable implements Runnable {
   final Config owner;

   ScheduledUpdateRunnable(Config service) {
      this.owner = service;
   }

   /**
    * Triggers a scheduled update of the owning Config.
    */
   public void run() {
      this.owner.update();
   }
}
