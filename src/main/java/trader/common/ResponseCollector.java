/*
 * Gathers a fixed number of asynchronous instrument responses into an array indexed by request,
 * and hands the array to a RowArrayListener once the last response arrives. Each delivered
 * instrument carries a shared listener only until that hand-over.
 */
package trader.common;

import jclient.Instrument2;
import jclient.InstrumentListener;

import jutils.Log;

import trader.common.data.RowArrayListener;

public class ResponseCollector implements InstrumentRequestListener {
   /**
    * Number of responses, results or errors, that completes the collection; it is also the array
    * size, so every index must lie in 0 to expected-1.
    */
   private final int expected;
   private final RowArrayListener callback;
   private final Counter responses = new Counter();
   private final Instrument2[] results;
   private final InstrumentListener responseListener = new ResponseInstrumentListener(this);

   public ResponseCollector(RowArrayListener callback, int expected) {
      this.callback = callback;
      this.expected = expected;
      this.results = new Instrument2[expected];
   }

   public void onResult(int index, Instrument2 instrument) {
      instrument.addListener(this.responseListener);
      this.results[index] = instrument;
      this.onResponse();
   }

   public void onError(int index, String message) {
      // A failed request leaves null at its index but still counts toward completion.
      this.results[index] = null;
      Log.error("failed to request ec [" + message + "]");
      this.onResponse();
   }

   // Once all responses arrived, hands the results over and detaches the listener.
   private void onResponse() {
      boolean z = ListenerUtils.ALT_FLOW;
      this.responses.incrementAndGet();
      int count = this.responses.getCount();
      if (!z) {
         // Only the response that makes the count equal expected fires the callback. With expected
         // 3, two results and one error in any order fire it once, on the third response, with
         // null in the error's slot; a fourth response would not fire it.
         if (count != this.expected) {
            return;
         }

         this.callback.accept(this.results);
         count = 0;
      }

      int index = count;
      // Listeners come off right after the callback, and the null slots left by errors are
      // skipped.
      while (index < this.results.length) {
         Instrument2 instrument = this.results[index];
         if (!z) {
            if (instrument != null) {
               instrument = this.results[index];
               instrument.removeListener(this.responseListener);
            }
         } else {
            instrument.removeListener(this.responseListener);
         }

         index++;
         if (z) {
            break;
         }
      }
   }
}
