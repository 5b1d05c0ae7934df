package feature.liquidhours;

import jclient.ClientContext;
import jclient.Instrument2;

import jsecdef.SecDef;

import jutils.Log;

/**
 * Asks the requestor for the trading hours of each contract queued, which keeps them for the
 * session; the answers of a batch of known size are counted, and its end is logged.
 */
public class HoursQueue {
   private final LiquidHoursRequestor requestor;
   /**
    * Answers counted toward the current batch, reset when a batch completes.
    */
   private int answered;

   HoursQueue(LiquidHoursRequestor requestor) {
      this.requestor = requestor;
   }

   /** queues the contract the definition names; the batch size is -1 when it is not known */
   public void enqueue(SecDef def, int batchSize) {
      enqueue(new PendingUpdate(ClientContext.getInstance().contractLookup().toContractDetails(def)), batchSize);
   }

   public void enqueue(final PendingUpdate update, final int batchSize) {
      this.requestor.requestForUnit(update.contract, new HoursCallback() {
         public void onResult(ScheduleSource value) {
            answered(batchSize);
         }

         public void onFailure() {
            Log.info("No trading hours of " + Instrument2.toLogString(update.contract));
            // A failure still counts, so a batch completes even when some contracts have no hours.
            answered(batchSize);
         }
      });
   }

   private synchronized void answered(int batchSize) {
      // A batch size of -1 or 0 counts nothing. With a size of 3, the third answer logs the batch
      // and restarts the count; batches queued together share this one counter.
      if (batchSize > 0 && ++this.answered >= batchSize) {
         Log.info("Trading hours of a batch of " + batchSize + " contracts are in");
         this.answered = 0;
      }
   }
}
