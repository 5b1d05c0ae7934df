package feature.liquidhours;

import jclient.Instrument2;

/** A contract without a key, named by its contract id alone; one without an id has no hours. */
class ConidKey extends HoursKey {
   private ConidKey( Instrument2 unit) {
      // The identity is the contract id alone, on the contract's own exchange.
      super( unit, unit.getExchange(), String.valueOf( unit.getConid()));
   }

   static HoursKey forContract( Instrument2 unit) {
      return new ConidKey( unit);
   }

   boolean isValid() {
      // An id of zero or less is not a valid contract id here.
      return getUnit().getConid() > 0;
   }
}
