package feature.liquidhours;

import jclient.Instrument2;

/** A contract whose trading hours are to be asked for again. */
class PendingUpdate {
   /**
    * The contract to ask about again; it never changes after construction.
    */
   final Instrument2 contract;

   PendingUpdate(Instrument2 contract) {
      this.contract = contract;
   }
}
