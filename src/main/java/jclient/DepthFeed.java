package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.record.DataRecord;

/**
 * The deep book updates of one instrument, handed to its subscribers as they come in.
 */
public class DepthFeed {
   /** Told of each update of the book; value is DesktopUtils.CLEAR when the book was emptied. */
   public interface Listener {
      void onDepth( DesktopUtils update, Object value);
   }

   private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
   private int numRows;

   /** Subscribes the listener to the book, asking for numRows levels a side. */
   public void subscribe( Listener listener, int numRows) {
      listeners.add( listener);
      this.numRows = Math.max( this.numRows, numRows);
   }

   public void unsubscribe( Listener listener) {
      listeners.remove( listener);
   }

   /** the most levels a side any subscriber asked for */
   public int getNumRows() {
      return numRows;
   }

   /** Binds the window's record to the feed. */
   public void bindRecord( DataRecord record) {
      record.bind( this);
   }

   /** Hands the book's new state to the subscribers. */
   public void publish( DepthBook book) {
      DesktopUtils update = new DesktopUtils( book);
      for( Listener listener : listeners) {
         listener.onDepth( update, book);
      }
   }

   /** Tells the subscribers the book was emptied. */
   public void clear() {
      for( Listener listener : listeners) {
         listener.onDepth( null, DesktopUtils.CLEAR);
      }
   }
}
