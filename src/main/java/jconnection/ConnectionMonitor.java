/*
 * Keeps the session's connection listeners and tells each one, in the order added, when the
 * connection is lost or back.
 */
package jconnection;

import java.util.ArrayList;
import java.util.List;

/** Hands the session's connection losses and logons on to its listeners. */
public class ConnectionMonitor {
   private final List<ConnectionListener> listeners = new ArrayList<ConnectionListener>();

   public synchronized void addListener( ConnectionListener listener) {
      listeners.add( listener);
   }

   public void fireDisconnected() {
      for( ConnectionListener listener : snapshot()) {
         listener.onDisconnected();
      }
   }

   public void fireReconnected() {
      for( ConnectionListener listener : snapshot()) {
         listener.onReconnected();
      }
   }

   /**
    * Firing runs over a copy taken under the lock, so a listener added meanwhile cannot break the
    * loop.
    */
   private synchronized List<ConnectionListener> snapshot() {
      return new ArrayList<ConnectionListener>( listeners);
   }
}
