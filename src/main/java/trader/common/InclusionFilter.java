/*
 * Accepts an instrument only when it is available and restricted; unavailable ones are rejected
 * before isRestricted is asked, and unrestricted ones are rejected as well.
 */
package trader.common;

import jclient.Instrument2;

class InclusionFilter implements InstrumentFilter {
   public boolean accept(Instrument2 instrument) {
      boolean z = ListenerUtils.ALT_FLOW;
      boolean result = Instrument2.isUnavailable(instrument);
      if (!z) {
         if (result) {
            return false;
         }

         result = instrument.isRestricted();
      }

      if (z) {
         return result;
      }

      if (result) {
         return true;
      }

      result = false;
      return result;
   }
}
