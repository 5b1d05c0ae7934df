package jclient;

import java.util.ArrayList;
import java.util.List;

import jutils.Log;

/**
 * The quote of one contract: the key it is subscribed under, the contract and the supplier of its
 * data, and the listeners waiting for its next update. A quote that has been subscribed tells a new
 * listener at once; a reset one waits until it is subscribed again. The session's quotes are kept
 * in its QuoteRegistry, one a contract id.
 */
public class Quote {

   /** what a quote is subscribed under */
   public static class Key {
      private final int conid;
      private final String supplier;

      public Key( int conid, String supplier) {
         this.conid = conid;
         this.supplier = supplier;
      }

      public int getConid() {
         return conid;
      }

      public String getSupplier() {
         return supplier;
      }

      @Override
      public boolean equals( Object o) {
         return o instanceof Key && ((Key) o).conid == conid && Log.safeEquals( ((Key) o).supplier, supplier);
      }

      @Override
      public int hashCode() {
         // Only the conid is hashed, so keys that differ only in supplier share a hash but stay
         // unequal.
         return conid;
      }

      @Override
      public String toString() {
         // Without a supplier the text is the conid alone, such as 42; with one it is 42/ followed
         // by the supplier.
         return conid + (supplier == null ? "" : "/" + supplier);
      }
   }

   /** told when the quote is updated */
   public interface UpdateListener {
      void onUpdate( Quote quote);
   }

   private final Instrument2 instrument;
   private Key key;
   private boolean subscribed;
   private final List<UpdateListener> waiting = new ArrayList<UpdateListener>();

   Quote( Instrument2 instrument) {
      this.instrument = instrument;
      // A new quote starts under its contract id with no supplier, and unsubscribed.
      this.key = new Key( instrument.getContractId(), null);
   }

   public Instrument2 getInstrument() {
      return instrument;
   }

   public synchronized Key getKey() {
      return key;
   }

   /** Puts the quote under the key; unless kept, its subscription ends until it is subscribed again. */
   public synchronized void reset( Key key, boolean keepSubscription) {
      this.key = key;
      if( !keepSubscription) {
         // Listeners that ask for an update from now on wait in the list until resubscribe().
         subscribed = false;
      }
   }

   /** Subscribes the quote again; the listeners waiting for it are told. */
   public void resubscribe() {
      List<UpdateListener> told;
      synchronized( this) {
         // The list is copied and cleared under the lock and the listeners are called outside it,
         // so a listener may call back into the quote without the lock held.
         subscribed = true;
         told = new ArrayList<UpdateListener>( waiting);
         waiting.clear();
      }
      for( UpdateListener listener : told) {
         listener.onUpdate( this);
      }
   }

   /** Tells the listener at once when the quote is subscribed, else once it is. */
   public void requestUpdate( UpdateListener listener) {
      synchronized( this) {
         // The check and the add share one lock, so a listener cannot be added after resubscribe()
         // has drained the list and then be missed.
         if( !subscribed) {
            waiting.add( listener);
            return;
         }
      }
      // Called outside the lock, on the caller's thread.
      listener.onUpdate( this);
   }

   public synchronized boolean isSubscribed() {
      return subscribed;
   }

   @Override
   public String toString() {
      return "Quote " + instrument + " " + getKey();
   }

   private double bid = Double.MAX_VALUE;
   private double ask = Double.MAX_VALUE;
   private int bidSize;
   private int askSize;
   private double referencePrice = Double.MAX_VALUE;
   /**
    * Copy-on-write lists let handlers and records be added or removed while update() or
    * checkLimits() walks them, without a lock.
    */
   private final List<QuoteHandler> handlers = new java.util.concurrent.CopyOnWriteArrayList<QuoteHandler>();
   private final List<jclient.record.DataRecord> records = new java.util.concurrent.CopyOnWriteArrayList<jclient.record.DataRecord>();

   public synchronized boolean hasBid() {
      return Log.isValidPrice( bid);
   }

   public synchronized double getBid() {
      return bid;
   }

   public synchronized int getBidSize() {
      return bidSize;
   }

   public synchronized boolean hasAsk() {
      return Log.isValidPrice( ask);
   }

   public synchronized double getAsk() {
      return ask;
   }

   public synchronized int getAskSize() {
      return askSize;
   }

   /** the price the quote is judged against, such as an option's strike; MAX_VALUE while unknown */
   public synchronized double getReferencePrice() {
      return referencePrice;
   }

   public synchronized boolean hasReferencePrice() {
      return Log.isValidPrice( referencePrice);
   }

   public synchronized void setReferencePrice( double price) {
      referencePrice = price;
   }

   /** Takes the top of the book; the quote's subscribers are told. MAX_VALUE clears a side. */
   public void update( double bid, int bidSize, double ask, int askSize) {
      synchronized( this) {
         this.bid = bid;
         this.bidSize = bidSize;
         this.ask = ask;
         this.askSize = askSize;
      }
      // Handlers run outside the lock, only after all four values are stored.
      for( QuoteHandler handler : handlers) {
         handler.onUpdate( this);
      }
   }

   /** The handler is told of each update of the quote until it is removed. */
   public void addHandler( QuoteHandler handler) {
      handlers.add( handler);
   }

   public void removeHandler( QuoteHandler handler) {
      handlers.remove( handler);
   }

   /** Binds the window's record to the quote. */
   public void addRecord( jclient.record.DataRecord record) {
      records.add( record);
      record.bind( this);
   }

   public void removeRecord( jclient.record.DataRecord record) {
      records.remove( record);
   }

   /** Tells the quote's handlers of it again, so what they check against it (limits, values) is checked anew. */
   public void checkLimits() {
      // The same calls as an update, with the values the quote already holds.
      for( QuoteHandler handler : handlers) {
         handler.onUpdate( this);
      }
   }
}
