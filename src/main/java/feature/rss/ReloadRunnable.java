package feature.rss;

class ReloadRunnable implements Runnable {
   final Config owner;

   ReloadRunnable(Config service) {
      this.owner = service;
   }

   public void run() {
      // Runs a reload of the owning Config.
      Config.reload(this.owner);
   }
}
