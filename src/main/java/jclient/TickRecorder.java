package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.record.MarketDataHandler;
import jclient.record.SnapshotMarketData;

import jutils.Log;

/**
 * Counts the market data ticks of contracts for a while and logs how many came.
 */
public class TickRecorder {
   /**
    * Counts, for each contract of the ids the session knows, the ticks of the type (a new bid, or a
    * new last trade) during the period, then logs the counts.
    */
   public void startRecording( List conids, long period, final MarketDataHandler.DataType type) {
      final List<Object[]> recordings = new ArrayList<Object[]>();
      for( Object id : conids) {
         // Ids must be Integers or the cast throws; ids the cache does not know are skipped.
         final Instrument2 instrument = ClientContext.getInstance().getContractCache().find( ((Integer) id).intValue());
         if( instrument == null) {
            continue;
         }
         final AtomicInteger count = new AtomicInteger();
         // An array, so the listener can update the bid it last counted from.
         final double[] lastBid = { instrument.getMarketData().getBid() };
         InstrumentListener listener = new InstrumentListener() {
            public void instrumentChanged( InstrumentEvent event) {
               MarketData data = instrument.getMarketData();
               // For LAST, each last-trade update counts. For any other type, only a bid that
               // differs from the last counted bid counts.
               if( type == MarketDataHandler.DataType.LAST ? data.isLastTradeUpdate() : data.get( SnapshotMarketData.BID) != lastBid[ 0]) {
                  lastBid[ 0] = data.getBid();
                  count.incrementAndGet();
               }
            }
         };
         instrument.getMarketData().addListener( listener);
         recordings.add( new Object[] { instrument, listener, count});
      }
      // The period is capped at Integer.MAX_VALUE ms to fit the Swing timer's int delay.
      javax.swing.Timer timer = new javax.swing.Timer( (int) Math.min( period, Integer.MAX_VALUE), e -> {
         for( Object[] r : recordings) {
            ((Instrument2) r[ 0]).getMarketData().removeListener( (InstrumentListener) r[ 1]);
            // Listeners come off on the event thread when the timer fires; r[2] prints the count.
            Log.info( "recorded " + r[ 2] + " " + type + " ticks of " + r[ 0] + " in " + period + " ms");
         }
      });
      // Fires once; the recordings are not repeated.
      timer.setRepeats( false);
      timer.start();
   }
}
