package feature.rss;

/**
 * Runs a refresh of the owning Config.
 */
class RefreshRunnable implements Runnable {
   final Config owner;

   RefreshRunnable(Config service) {
      this.owner = service;
   }

   public void run() {
      Config.refresh(this.owner);
   }
}
