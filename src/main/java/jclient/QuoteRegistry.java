package jclient;

import java.util.HashMap;
import java.util.Map;

/**
 * The quotes of the session, one a contract id.
 */
public class QuoteRegistry {
   private final Map<Integer, Quote> quotes = new HashMap<Integer, Quote>();

   /** the flags of the contracts whose data is frozen rather than realtime */
   public SessionManagers.FrozenDataMgr getRealtimeFlags() {
      return ClientContext.getInstance().getManagers().frozenDataMgr();
   }

   /** The quote of the instrument's contract, made on first use. */
   public synchronized Quote get( Instrument2 instrument) {
      // Keyed by contract id alone, so instruments with the same id share one quote. Synchronized,
      // so two first uses at once still make only one.
      Quote quote = quotes.get( instrument.getContractId());
      if( quote == null) {
         quote = new Quote( instrument);
         quotes.put( instrument.getContractId(), quote);
      }
      return quote;
   }

   /** The quote of the contract id; null when none was made. */
   public synchronized Quote find( int conid) {
      // Unlike get, this never makes a quote.
      return quotes.get( conid);
   }
}
