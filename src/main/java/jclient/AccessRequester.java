package jclient;

import java.util.Set;

import jclient.record.AccessListener;
import jclient.record.IAccessLevelListener;

/**
 * Sends a batch of market-data requests: each instrument takes the request of its type, its
 * quote is subscribed again and its top data is started for the listeners; then the listeners are
 * told that the access of each was confirmed.
 */
public class AccessRequester {
   /** milliseconds between the updates of the data a table shows */
   private static final int INTERVAL = 100;

   public void request( RequestBatch batch, Set listeners) {
      for( DataRequest request : batch.getRequests()) {
         Instrument2 instrument = request.getInstrument();
         // Each instrument's request is replaced, whatever it asked for before.
         instrument.setRequest( new MarketDataRequest( request.getType(), 0));
         Quote quote = instrument.getQuote();
         // Without a key the quote keeps its state and is only subscribed again.
         if( request.getKey() != null) {
            quote.reset( request.getKey(), true);
         }
         quote.resubscribe();
         // top data streams on the session's connection, paced for the listeners' tables
         for( Object listener : listeners) {
            if( request.getType() == jccp.MarketDataType.TOP) {
               instrument.getMarketData().start( listener, INTERVAL);
            }
         }
      }
      // A second pass, so no listener hears of a confirmation until every instrument was
      // requested; each listener must be an AccessListener, or the cast fails.
      for( DataRequest request : batch.getRequests()) {
         for( Object listener : listeners) {
            ((AccessListener) listener).onAccessLevelChanged( request.getInstrument().getAccess(),
                  IAccessLevelListener.Action.CONFIRNED);
         }
      }
   }
}
