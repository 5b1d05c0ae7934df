/*
 * Adapts a RowListener to InstrumentLookupListener: each instrument is passed on to onRow, and a
 * failure is only logged together with the listener's string form.
 */
package trader.common.data;

import jclient.Instrument2;

import jutils.Log;

class EcLookupCallback implements InstrumentLookupListener {
   final RowListener tabs;
   final EcLookupProcessor owner;

   EcLookupCallback(EcLookupProcessor processor, RowListener tabs) {
      this.owner = processor;
      this.tabs = tabs;
   }

   public void onInstrument(Instrument2 instrument) {
      this.tabs.onRow(instrument);
   }

   public void onFailure(String reason) {
      Log.error("failed to retrieve ec for " + this.tabs + ", reason " + reason);
   }
}
