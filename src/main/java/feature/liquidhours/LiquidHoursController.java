package feature.liquidhours;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;

import jfix.ConidExchangePair;

import jsecdef.batch.SecDefBatchListener;

/**
 * Brings the trading hours of a list of contracts into the session: those known only by id and
 * exchange are defined first, in one batch, and each contract's hours are then asked of the
 * requestor, which keeps them.
 */
public class LiquidHoursController {
   private final LiquidHoursRequestor context;
   private final List conidPairs = new ArrayList();
   /**
    * Filled by add and emptied by update, both under the controller's lock.
    */
   private final List pendingUpdates = new ArrayList();
   /**
    * One callback for the controller's whole life.
    */
   private final SecDefBatchListener callback = new BatchItemHandler(this);
   /** the size of the batch of definitions being queued; -1 when the contracts come one by one */
   private int batchSize = -1;

   public LiquidHoursController(LiquidHoursRequestor context) {
      this.context = context;
   }

   public synchronized void add(ConidExchangePair pair) {
      this.conidPairs.add(pair);
   }

   public synchronized void add(Instrument2 contract) {
      this.pendingUpdates.add(new PendingUpdate(contract));
   }

   /** asks for the hours of the contracts added since the last update */
   public synchronized void update() {
      // The task runs here, under the lock, and must be done with both lists before they are
      // cleared below.
      new ListUpdateTask(this).run();
      this.conidPairs.clear();
      this.pendingUpdates.clear();
   }

   static LiquidHoursRequestor getContext(LiquidHoursController owner) {
      return owner.context;
   }

   static List getConidPairs(LiquidHoursController owner) {
      return owner.conidPairs;
   }

   static List getPendingUpdates(LiquidHoursController owner) {
      return owner.pendingUpdates;
   }

   static SecDefBatchListener getCallback(LiquidHoursController owner) {
      return owner.callback;
   }

   /**
    * Static synchronized locks the class, not the owner, so it does not exclude add or update.
    */
   static synchronized void setBatchSize(LiquidHoursController owner, int batchSize) {
      owner.batchSize = batchSize;
   }

   static synchronized int getBatchSize(LiquidHoursController owner) {
      return owner.batchSize;
   }
}
