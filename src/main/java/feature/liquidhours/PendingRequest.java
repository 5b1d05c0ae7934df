/*
 * Waits on an executor thread for one key's hours and relays them to a callback. The constructor
 * adds the request to the owner's pending set. Run then registers it with the key's cache entry
 * and blocks until onResult stores a value, onFailure or a timeout sets the cancel flag, twenty
 * minutes pass, or a disconnect marks the entry and wakes it. The request leaves the pending set
 * on each return path after registration.
 */
package feature.liquidhours;

import jutils.Log;
import jutils.thread.Flag;

class PendingRequest implements CacheEntryListener, Runnable {
   private final HoursCallback callback;
    final LiquidHoursRequestor owner;
   /**
    * Once set, later results and failures are ignored and the wait loop stops.
    */
   private final Flag cancelFlag;
   private final HoursKey key;
   private ScheduleSource result;

   private void setResult(ScheduleSource res) {
      this.result = res;
   }

   private synchronized ScheduleSource getResult() {
      return this.result;
   }

   public HoursCallback getCallback() {
      return this.callback;
   }

   public PendingRequest(LiquidHoursRequestor owner, HoursCallback callback, HoursKey key) {
      this.owner = owner;
      this.cancelFlag = new Flag(false);
      this.callback = callback;
      this.key = key;
      owner.pendingRequests.add(this);
   }

   private void awaitResult() {
      boolean disabled = LiquidHoursRequestor.disabled;
      HoursCacheEntry entry = this.owner.entryFor(this.key, this);
      // A result stored by onResult during registration ends the request without waiting.
      if (!disabled && this.result != null) {
         this.owner.pendingRequests.remove(this);
         return;
      }

      synchronized (this) {
         try {
            // Twenty minutes is 20 × 60 × 1000 = 1,200,000 ms; the remaining time is recomputed
            // after each wake because wait may return early.
            long deadline = System.currentTimeMillis() + 20L * 60L * 1000L;
            while (!this.cancelFlag.isSet() && (disabled || this.result == null)) {
               long remaining = deadline - System.currentTimeMillis();
               if (remaining <= 0L) {
                  break;
               }
               this.wait(remaining);
               // A disconnect wakes the wait to end it.
               if (disabled || entry.isDisconnected()) {
                  break;
               }
            }
         } catch (InterruptedException ignored) {
            ;
         }
      }

      this.owner.pendingRequests.remove(this);
      boolean disconnected;
      if (disabled) {
         disconnected = this.cancelFlag.isSet();
      } else if (!this.cancelFlag.isSet() && this.getResult() == null) {
         // With neither result nor cancel, a wait that ended without a disconnect reports failure,
         // while a disconnected entry only logs a warning below.
         if (!entry.isDisconnected()) {
            this.notifyFailure();
            return;
         }

         disconnected = entry.isDisconnected();
      } else {
         disconnected = entry.isDisconnected();
      }

      if (disconnected) {
         Log.warning("Disconnected before request was completed");
      }
   }

   public void onResult(ScheduleSource value) {
      if (!LiquidHoursRequestor.disabled) {
         if (this.cancelFlag.isSet()) {
            return;
         }

         this.setResult(value);
      }

      // Wakes awaitResult; delivery then runs on the calling thread.
      synchronized (this) {
         this.notifyAll();
      }

      LiquidHoursRequestor.deliver(this.key, this.callback, this.getResult());
   }

   public void onFailure() {
      HoursCallback target = this;
      if (!LiquidHoursRequestor.disabled) {
         if (this.cancelFlag.isSet()) {
            return;
         }

         // Cancelling first makes repeated failures or late results return early.
         this.cancel();
         target = this.callback;
      }

      target.onFailure();
   }

   private void cancel() {
      this.cancelFlag.set(true);

      synchronized (this) {
         this.notifyAll();
      }
   }

   public void run() {
      this.awaitResult();
   }

   private void notifyFailure() {
      boolean disabled = LiquidHoursRequestor.disabled;
      boolean check = this.cancelFlag.isSet();
      if (!disabled) {
         if (check) {
            return;
         }

         this.cancel();
         // A cancelable callback is told of a timeout instead of a failure.
         check = this.callback instanceof CancelableHoursCallback;
      }

      if (check) {
         ((CancelableHoursCallback)this.callback).onTimeout();
         if (!disabled) {
            return;
         }
      }

      this.callback.onFailure();
   }

}
