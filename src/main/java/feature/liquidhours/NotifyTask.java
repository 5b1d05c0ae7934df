/*
 * Runs one callback's failure notice as a task, without reading the entry it holds.
 */
package feature.liquidhours;

class NotifyTask implements Runnable {
   final HoursCallback callback;
   final HoursCacheEntry entry;

   NotifyTask(HoursCacheEntry entry, HoursCallback callback) {
      this.entry = entry;
      this.callback = callback;
   }

   public void run() {
      this.callback.onFailure();
   }
}
