package jclient;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import rallero.ConnectionStore;
import rallero.SubscriptionInfo;

/**
 * The instruments the session watches: those with an open market data subscription on the
 * store's farms.
 */
public class Watchlist {
   private final ConnectionStore store;

   public Watchlist( ConnectionStore store) {
      this.store = store;
   }

   /** the instruments of the open subscriptions, each once */
   public Set getInstruments() {
      // Insertion order follows the order of the subscriptions, and an instrument subscribed more
      // than once appears once.
      Set instruments = new LinkedHashSet();
      for( Iterator iterator = store.copySubscriptions().values().iterator(); iterator.hasNext();) {
         SubscriptionInfo info = (SubscriptionInfo) iterator.next();
         // Subscriptions without an exchange contract are skipped.
         if( info.getExchangeContract() != null) {
            instruments.add( info.getExchangeContract().getInstrument());
         }
      }
      return instruments;
   }

   public boolean isSubscribed( Instrument2 instrument) {
      // The whole set is rebuilt on each call.
      return getInstruments().contains( instrument);
   }
}
