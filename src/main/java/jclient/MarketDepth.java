package jclient;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import lannovio.BookSide;
import lannovio.DepthLevel;
import lannovio.DepthRow;

/**
 * The market depth of an instrument as its listeners (the API clients' depth subscriptions) see it:
 * the book read by the instrument's depth feed and, after each change, the row updates (DepthRow)
 * that turn the previous book into the new one. The first listener subscribes to the feed, the last
 * one to leave stops it.
 */
public class MarketDepth implements UpdateSource, DepthFeed.Listener {
   /** the book changed: getUpdates() holds its row changes */
   public static final int UPDATED = 1;
   /** the book was emptied; listeners send it whole again on the next event */
   public static final int HALTED = 2;

   /**
    * One shared empty book. stop and halts reset to it, so the first book after a restart diffs
    * against nothing and comes out as inserts only.
    */
   private static final DepthBook EMPTY = new DepthBook( new DepthLevel[0], new DepthLevel[0]);

   private final Instrument2 instrument;
   /**
    * Copy-on-write lets onDepth walk the listeners outside the lock while others are added or
    * removed.
    */
   private final List<UpdateListener> listeners = new CopyOnWriteArrayList<UpdateListener>();
   private DepthBook book = EMPTY;
   private Vector<DepthRow> updates = new Vector<DepthRow>();
   private boolean subscribed;

   public MarketDepth( Instrument2 instrument) {
      this.instrument = instrument;
   }

   public Instrument2 getInstrument() {
      return instrument;
   }

   /** the book as of the last event */
   public DepthBook getBook() {
      return book;
   }

   /** the row changes of the last UPDATED event */
   public Vector<DepthRow> getUpdates() {
      return updates;
   }

   /** Adds the listener; the first one subscribes to numRows levels a side of the instrument's feed. */
   public void addListener( UpdateListener listener, int numRows) {
      // The listener joins before the check, so it is present for the first event the new
      // subscription brings.
      listeners.add( listener);
      synchronized( this) {
         // The flag, guarded by this, makes only the first listener subscribe; numRows of later
         // listeners is not used.
         if( !subscribed) {
            subscribed = true;
            instrument.getDepthFeed().subscribe( this, numRows);
         }
      }
   }

   /** Removes the listener; once none is left the depth is stopped. */
   public void removeListener( UpdateListener listener) {
      listeners.remove( listener);
      // When no listener is left the depth stops; stop leaves the feed only while subscribed.
      if( listeners.isEmpty()) {
         stop();
      }
   }

   /** the depth takes the updates of the instrument's feed */
   public synchronized boolean isSubscribed() {
      return subscribed;
   }

   public boolean hasListeners() {
      return !listeners.isEmpty();
   }

   /** Leaves the instrument's feed and empties the book. */
   public synchronized void stop() {
      if( subscribed) {
         subscribed = false;
         instrument.getDepthFeed().unsubscribe( this);
      }
      // The book is emptied even if the depth was not subscribed.
      book = EMPTY;
      updates = new Vector<DepthRow>();
   }

   /** The instrument drops this depth as its combined depth. */
   public void release() {
      // Cleared only when this depth is the instrument's combined depth; another depth set there
      // stays.
      if( instrument.getCombinedDepth() == this) {
         instrument.setCombinedDepth( null);
      }
   }

   /** whether a level of the book names the market maker that posts it */
   public boolean hasMarketMakers() {
      // The book is read once, so an event arriving mid-scan cannot switch books between the
      // sides.
      DepthBook current = book;
      for( DepthBook.Side side : new DepthBook.Side[] { current.getBids(), current.getAsks() }) {
         for( DepthLevel level : side.getLevels()) {
            // A null or empty market maker counts as none.
            if( level.getMarketMaker() != null && level.getMarketMaker().length() > 0) {
               return true;
            }
         }
      }
      return false;
   }

   /** Takes the feed's new book, works out its row changes and tells the listeners. */
   public void onDepth( DepthUpdate update, Object value) {
      Integer event;
      synchronized( this) {
         // Any value that is not a DepthBook, null included, halts the depth and empties the book.
         if( value instanceof DepthBook) {
            DepthBook next = (DepthBook) value;
            Vector<DepthRow> changes = new Vector<DepthRow>();
            // Bids are side 1 and asks side 0. Both are diffed against the previous book before it
            // is replaced.
            diff( book.getBids(), next.getBids(), 1, changes);
            diff( book.getAsks(), next.getAsks(), 0, changes);
            book = next;
            updates = changes;
            event = UPDATED;
         } else {
            book = EMPTY;
            updates = new Vector<DepthRow>();
            event = HALTED;
         }
      }
      // Listeners are told after the lock is released, so they can call back into this depth.
      for( UpdateListener listener : listeners) {
         listener.onEvent( this, event);
      }
   }

   /**
    * Adds the rows that turn one side (0 ask, 1 bid) from its old levels to its new ones: changed
    * levels are updated, new ones inserted at the end, and the old levels past the new end deleted.
    */
   private static void diff( BookSide old, BookSide next, int side, Vector<DepthRow> out) {
      // For example, old 3 levels and new 5: levels 0 to 2 are compared, and 3 and 4 are inserted.
      // Old 5 and new 2: levels 0 and 1 are compared, and three deletes all go at index 2.
      int common = Math.min( old.size(), next.size());
      for( int level = 0; level < common; level++) {
         lannovio.BookLevel was = old.get( level);
         lannovio.BookLevel now = next.get( level);
         // Only price and size are compared; a level whose other fields change but whose price and
         // size stay gives no row.
         if( was.getPrice() != now.getPrice() || was.getSize() != now.getSize()) {
            // Operations: 0 insert, 1 update, 2 delete.
            out.add( row( now, 1, side, level));
         }
      }
      for( int level = old.size(); level < next.size(); level++) {
         out.add( row( next.get( level), 0, side, level));
      }
      for( int level = next.size(); level < old.size(); level++) {
         // each delete moves the levels below it up, so all of them go at the new end
         out.add( row( old.get( level), 2, side, next.size()));
      }
   }

   private static DepthRow row( lannovio.BookLevel level, int operation, int side, int index) {
      DepthRow row = new DepthRow( level, operation);
      row.setSide( side);
      row.setLevel( index);
      return row;
   }
}
