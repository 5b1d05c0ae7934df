package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jfix.MarketDepthSubscription;

import jclient.record.DataRecord;

import lannovio.DepthLevel;

/**
 * The deep book updates of one instrument, handed to its subscribers as they come in. The first
 * subscriber starts the instrument's market depth on the session's connection (a
 * MarketDepthSubscription), the last one to leave stops it; the server's levels are read into the
 * book, which is handed on after each.
 */
public class DepthFeed {
   /** Told of each update of the book; value is DepthUpdate.CLEAR when the book was emptied. */
   public interface Listener {
      void onDepth( DepthUpdate update, Object value);
   }

   /** the live depth subscriptions of the session by request id, for the reader of their levels */
   private static final Map<String, DepthFeed> SUBSCRIBED = new ConcurrentHashMap<String, DepthFeed>();

   /**
    * Copy-on-write lets publish and clear iterate without the lock while listeners join or leave.
    */
   private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
   private final Instrument2 instrument;
   private int numRows;
   private MarketDepthSubscription subscription;
   private final List<DepthLevel> bids = new ArrayList<DepthLevel>();
   private final List<DepthLevel> asks = new ArrayList<DepthLevel>();

   public DepthFeed( Instrument2 instrument) {
      this.instrument = instrument;
   }

   /** the feed whose request id this is, or null when none is live */
   public static DepthFeed forRequest( String reqId) {
      // A null id gives null here, because ConcurrentHashMap rejects a null key.
      return reqId == null ? null : SUBSCRIBED.get( reqId);
   }

   /** Subscribes the listener to the book, asking for numRows levels a side. */
   public void subscribe( Listener listener, int numRows) {
      // The listener is added even when no request can go out, for example for an invalid
      // instrument.
      listeners.add( listener);
      synchronized( this) {
         // This keeps the largest count asked for. A request already sent keeps the count it went
         // with.
         this.numRows = Math.max( this.numRows, numRows);
         if( subscription != null || instrument == null || !instrument.isValid()) {
            return;
         }
         MarketDepthSubscription request = new MarketDepthSubscription( instrument.getConid(), instrument.getSymbol(),
               instrument.getSecType(), instrument.getExchange(), instrument.getCurrency(), this.numRows);
         request.logRequest();
         // registered before it is sent, so that its first level finds it
         SUBSCRIBED.put( request.getReqId(), this);
         if( ClientContext.getInstance().send( request)) {
            subscription = request;
         } else {
            // A failed send leaves no subscription, so the next subscribe tries again.
            SUBSCRIBED.remove( request.getReqId());
         }
      }
   }

   /** Once no listener is left the depth is stopped and the book emptied. */
   public void unsubscribe( Listener listener) {
      listeners.remove( listener);
      synchronized( this) {
         if( !listeners.isEmpty() || subscription == null) {
            return;
         }
         // The id is dropped before the cancel is sent, so levels that still arrive find no feed
         // through forRequest.
         SUBSCRIBED.remove( subscription.getReqId());
         ClientContext.getInstance().send( subscription.cancel());
         subscription = null;
         // The count is reset so the next first subscriber sets it afresh.
         numRows = 0;
         bids.clear();
         asks.clear();
      }
   }

   /** whether the instrument's depth is requested from the server */
   public synchronized boolean isActive() {
      return subscription != null;
   }

   /** the most levels a side any subscriber asked for */
   public int getNumRows() {
      return numRows;
   }

   /** Binds the window's record to the feed. */
   public void bindRecord( DataRecord record) {
      record.bind( this);
   }

   /**
    * Reads one level from the server (side 269: 0 bid, 1 ask; level 1023 from 0; price 270; size
    * 271, where 0 removes the level and those below it; action 279 0 inserts the level, moving
    * those below it down) into the book and hands the book on.
    */
   public void read( Map<Integer, String> fields) {
      DepthBook book;
      synchronized( this) {
         // Any side other than "1", including a missing one, is read as a bid.
         List<DepthLevel> side = "1".equals( fields.get( 269)) ? asks : bids;
         int level = Integer.parseInt( fields.get( 1023));
         // The size is parsed as a double and truncated, so "100.0" gives 100.
         int size = (int) Double.parseDouble( fields.get( 271));
         // A size of 0 drops the level and all below it. Example: bids at levels 0 to 3 and size 0
         // at level 1 leave only level 0.
         while( side.size() > level && size == 0) {
            side.remove( side.size() - 1);
         }
         // A level past the end of the side, which would leave a gap, is ignored.
         if( size != 0 && level <= side.size()) {
            DepthLevel entry = new DepthLevel( Double.parseDouble( fields.get( 270)), size, fields.get( 275), false);
            // A level at the end is appended. Action "0" inserts the level and moves the rest
            // down. Any other level replaces the one there.
            if( level == side.size() || "0".equals( fields.get( 279))) {
               side.add( level, entry);
            } else {
               side.set( level, entry);
            }
         }
         // The sides are copied while locked, so the book handed on does not change with later
         // levels. Listeners are then called outside the lock.
         book = new DepthBook( bids.toArray( new DepthLevel[0]), asks.toArray( new DepthLevel[0]));
      }
      publish( book);
   }

   /** Reads the levels of the update into the book, one after the other. */
   public void onUpdate( jccp.BookUpdate update) {
      for( Map<Integer, String> level : update.getLevels()) {
         read( level);
      }
   }

   /** Hands the book's new state to the subscribers. */
   public void publish( DepthBook book) {
      DepthUpdate update = new DepthUpdate( book);
      for( Listener listener : listeners) {
         listener.onDepth( update, book);
      }
   }

   /** Tells the subscribers the book was emptied. */
   public void clear() {
      for( Listener listener : listeners) {
         listener.onDepth( null, DepthUpdate.CLEAR);
      }
   }
}
