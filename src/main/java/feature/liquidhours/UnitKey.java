package feature.liquidhours;

import jclient.Instrument2;

/** A contract named by its key, on its own exchange or on another market. */
class UnitKey extends HoursKey {
   UnitKey( Instrument2 unit) {
      this( unit, unit.getExchange());
   }

   UnitKey( Instrument2 unit, String market) {
      super( unit, market, unit.getKey());
   }

   boolean isValid() {
      // A contract whose key is empty has no valid key.
      return getUnit().getKey().length() > 0;
   }
}
