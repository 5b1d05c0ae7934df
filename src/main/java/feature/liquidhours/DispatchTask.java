/*
 * Hands a cache entry's result to one listener as a task: an error result becomes a failure call,
 * and any other result goes through the shared delivery step.
 */
package feature.liquidhours;

class DispatchTask implements Runnable {
   final CacheEntryListener listener;
   final HoursCacheEntry entry;

   DispatchTask(HoursCacheEntry entry, CacheEntryListener listener) {
      this.entry = entry;
      this.listener = listener;
   }

   public void run() {
      boolean disabled = LiquidHoursRequestor.disabled;
      // With the disabled flag set, the error check is skipped and even an error result is
      // delivered.
      if (!disabled && this.entry.result.isError()) {
         this.listener.onFailure();
         return;
      }

      LiquidHoursRequestor.deliver(this.entry.key, this.listener, this.entry.result);
   }
}
