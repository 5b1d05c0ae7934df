package jclient;

import java.util.ArrayList;
import java.util.List;

import jclient.record.SnapshotMarketData;

import jutils.Log;

/**
 * Answers the DDE requests of spreadsheets: "symbol!field", such as "IBM!bid", is answered with
 * the field of the session's contract of the symbol.
 */
public class DdeServer {
   private final List<String> answers = new ArrayList<String>();

   public DdeServer requests() {
      return this;
   }

   /** Answers the request; the answer is logged and kept, "N/A" where there is none. */
   public synchronized String send( String request) {
      int bang = request.indexOf( '!');
      // Without '!' the whole request is the symbol and the field is last: "IBM" asks the same as
      // "IBM!last".
      String symbol = bang < 0 ? request : request.substring( 0, bang);
      String field = bang < 0 ? "last" : request.substring( bang + 1);
      String answer = "N/A";
      // The first cached contract with the symbol, in any case, answers; later ones with the same
      // symbol are not looked at.
      for( Instrument2 contract : ClientContext.getInstance().getContractCache().getContracts()) {
         if( contract.getSymbol().equalsIgnoreCase( symbol)) {
            double value = contract.getMarketData().get( fieldOf( field));
            answer = MarketRecord.isValid( value) ? String.valueOf( value) : "N/A";
            break;
         }
      }
      Log.info( "DDE " + request + " = " + answer);
      // One entry is added per request and none are removed; getAnswers returns a copy.
      answers.add( request + "=" + answer);
      return answer;
   }

   private static SnapshotMarketData fieldOf( String name) {
      if( "bid".equalsIgnoreCase( name)) {
         return SnapshotMarketData.BID;
      }
      if( "ask".equalsIgnoreCase( name)) {
         return SnapshotMarketData.ASK;
      }
      if( "volume".equalsIgnoreCase( name)) {
         return SnapshotMarketData.VOLUME;
      }
      // Unknown field names fall back to the last price, so "IBM!foo" answers like "IBM!last".
      return SnapshotMarketData.LAST_PRICE;
   }

   public synchronized List<String> getAnswers() {
      return new ArrayList<String>( answers);
   }
}
