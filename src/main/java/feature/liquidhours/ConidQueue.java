package feature.liquidhours;

import jclient.ClientContext;
import jclient.TradeComponent;

import jfix.ArConidExchangePair;

import jsecdef.SecDefListener;
import jsecdef.SecDefResponse;
import jsecdef.batch.SecDefBatchListener;

/** Asks the server for the definitions of contracts known by id and exchange, as one batch. */
public class ConidQueue {
   /** the pairs are copied: the caller may fill its list again at once */
   public void submit(java.util.List pairs, final SecDefBatchListener callback) {
      // Sized for the pairs, so the copy needs no growth.
      ArConidExchangePair batch = new ArConidExchangePair(pairs.size());
      batch.addAll(pairs);
      ClientContext.getInstance().contractLookup().lookup(batch, "Liquid hours", new SecDefListener() {
         public void process(SecDefResponse response, ClientContext context, TradeComponent component) {
            // The callback gets all of the response's definitions in one call.
            callback.onBatch(response.getSecDefs());
         }
      });
   }
}
