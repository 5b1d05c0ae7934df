package feature.liquidhours;

import jclient.Instrument2;

/** A combo, named by the instrument itself since its legs make it. */
class InstrumentKey extends HoursKey {
   InstrumentKey( Instrument2 unit) {
      // The identity is the instrument's toString, so instruments with the same text share one
      // cache entry.
      super( unit, unit.getExchange(), unit.toString());
   }

   boolean isValid() {
      return getUnit().isValid();
   }
}
