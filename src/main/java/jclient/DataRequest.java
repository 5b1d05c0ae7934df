package jclient;

import jccp.MarketDataType;

import trader.common.data.DataCallback;

/**
 * A request of one type of market data for an instrument, made for a user. The callback is the
 * one that asked for it; the key, when given, is the one the quote is subscribed under instead of
 * its own.
 */
public class DataRequest {
   /**
    * All fields are final, so a request never changes once made; a change takes a new request.
    */
   private final DataCallback callback;
   private final Instrument2 instrument;
   /**
    * May be null; the quote is then subscribed under its own key.
    */
   private final Quote.Key key;
   private final MarketDataType type;
   private final ClientContext.User user;

   public DataRequest( DataCallback callback, Instrument2 instrument, Quote.Key key, MarketDataType type,
         ClientContext.User user) {
      this.callback = callback;
      this.instrument = instrument;
      this.key = key;
      this.type = type;
      this.user = user;
   }

   public DataCallback getCallback() {
      return callback;
   }

   public Instrument2 getInstrument() {
      return instrument;
   }

   public Quote.Key getKey() {
      return key;
   }

   public MarketDataType getType() {
      return type;
   }

   public ClientContext.User getUser() {
      return user;
   }
}
