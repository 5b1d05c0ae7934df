/*
 * Passes a cache entry's stored result, under that entry's key, to one callback through the shared
 * delivery step when run.
 */
package feature.liquidhours;

class ReplyTask implements Runnable {
   final HoursCallback callback;
   final HoursCacheEntry entry;

   ReplyTask(HoursCacheEntry entry, HoursCallback callback) {
      this.entry = entry;
      this.callback = callback;
   }

   public void run() {
      LiquidHoursRequestor.deliver(this.entry.key, this.callback, this.entry.result);
   }
}
