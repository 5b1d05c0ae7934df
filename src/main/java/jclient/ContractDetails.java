package jclient;

import feature.rss.reuters.UpdateTimes;

/**
 * What the client knows of a contract beyond the fields it was made with: whether its definition is
 * still to come from the server, and when the news of each of its news contracts was last received.
 */
public class ContractDetails {
   private final Instrument2 instrument;

   ContractDetails( Instrument2 instrument) {
      this.instrument = instrument;
   }

   /** a contract known only by its id: its definition has to be loaded before it is used */
   public boolean isDeferred() {
      return instrument.getContractId() != 0 && instrument.getSymbol().length() == 0;
   }

   public UpdateTimes getUpdateTimes() {
      return UpdateTimes.forContract( instrument.getContractId());
   }
}
