package feature.rss;

class UpdateRunnable implements Runnable {
   final Config owner;

   UpdateRunnable(Config service) {
      this.owner = service;
   }

   public void run() {
      // Triggers an update of the owning Config.
      this.owner.update();
   }
}
