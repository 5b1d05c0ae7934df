package trader.common;

import jclient.InstrumentEvent;
import jclient.InstrumentListener;

import jutils.Log;

/**
 * Watches the instruments a collector has gathered until it hands them over, so their access to
 * market data stays followed meanwhile; a change of it is logged.
 */
class ResponseInstrumentListener implements InstrumentListener {
   final ResponseCollector owner;

   ResponseInstrumentListener(ResponseCollector owner) {
      this.owner = owner;
   }

   public void instrumentChanged(InstrumentEvent event) {
      // The event is only logged; nothing is changed here.
      Log.debug("access changed for " + event.getInstrument() + " while collecting responses");
   }
}
