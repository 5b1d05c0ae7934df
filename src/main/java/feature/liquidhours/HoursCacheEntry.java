package feature.liquidhours;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientContext;

/**
 * The cache entry of one hours key: its answer once it came, the listeners waiting for it, and
 * whether the connection dropped before the answer.
 */
class HoursCacheEntry {
   final HoursKey key;
   ScheduleSource result;
   private final List<CacheEntryListener> listeners = new ArrayList<CacheEntryListener>();
   private boolean disconnected;
   /**
    * Set before the first send, so later adds while the answer is pending do not send again.
    */
   private boolean requested;

   HoursCacheEntry( HoursKey key) {
      this.key = key;
   }

   /** A listener arriving after the answer is told it at once; the first listener sends the request. */
   synchronized void addListener( CacheEntryListener listener) {
      if( result != null) {
         // Runs on the caller's thread while the lock is held, so the listener should not block.
         new DispatchTask( this, listener).run();
         return;
      }
      listeners.add( listener);
      // Later listeners only wait, so one request serves them all.
      if( !requested) {
         requested = true;
         send();
      }
   }

   synchronized ScheduleSource getResult() {
      return result;
   }

   /** The answer: every waiting listener is told it, an error answer as a failure. */
   void setResult( ScheduleSource value) {
      List<CacheEntryListener> waiting;
      synchronized( this) {
         result = value;
         // Copied and cleared under the lock, then told outside it, so no listener is told twice
         // and a listener may add itself again.
         waiting = new ArrayList<CacheEntryListener>( listeners);
         listeners.clear();
      }
      for( CacheEntryListener listener : waiting) {
         new DispatchTask( this, listener).run();
      }
   }

   synchronized boolean isDisconnected() {
      return disconnected;
   }

   synchronized void setDisconnected( boolean value) {
      disconnected = value;
   }

   /** Asks again, after a reconnect, for a key that had no answer or an error. */
   void request( LiquidHoursRequestor owner) {
      synchronized( this) {
         // The old answer is dropped first, so listeners added meanwhile wait for the new one.
         result = null;
         requested = true;
      }
      send();
   }

   private void send() {
      if( !ClientContext.getInstance().send( key)) {
         // A failed send answers at once with an error. From addListener this runs under the lock,
         // which Java lets setResult take again.
         setResult( ScheduleSource.error());
      }
   }
}
