package feature.liquidhours;

/**
 * Reports failure only; the entry's result is not read.
 */
class NotifyTask implements Runnable {
   final OrganizerContext callback;
   final HoursCacheEntry entry;

   NotifyTask(HoursCacheEntry entry, OrganizerContext callback) {
      this.entry = entry;
      this.callback = callback;
   }

   public void run() {
      this.callback.onFailure();
   }
}
