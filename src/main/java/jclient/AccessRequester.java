package jclient;

import java.util.Set;

import jclient.record.AccessListener;
import jclient.record.IAccessLevelListener;

/**
 * Sends a batch of market-data requests: each instrument takes the request of its type and its
 * quote is subscribed again; then the listeners are told that the access of each was confirmed.
 */
public class AccessRequester {

   public void request( RequestBatch batch, Set listeners) {
      for( DataRequest request : batch.getRequests()) {
         Instrument2 instrument = request.getInstrument();
         instrument.setRequest( new MarketDataRequest( request.getType(), 0));
         Quote quote = instrument.getQuote();
         if( request.getKey() != null) {
            quote.reset( request.getKey(), true);
         }
         quote.resubscribe();
      }
      for( DataRequest request : batch.getRequests()) {
         for( Object listener : listeners) {
            ((AccessListener) listener).onAccessLevelChanged( request.getInstrument().getAccess(),
                  IAccessLevelListener.Action.CONFIRNED);
         }
      }
   }
}
