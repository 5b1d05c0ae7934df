package jclient;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import trader.common.Callback;

/**
 * Says whether the windows may change their size and rows now. Who was refused waits as a
 * listener and is called once, when changes are allowed again.
 */
public class ResizeGuard {
   /**
    * Being a LinkedHashSet, a callback added twice waits only once, and the callbacks run in the
    * order they were added.
    */
   private final Set listeners = new LinkedHashSet();
   private boolean allowed = true;

   public synchronized boolean isAllowed() {
      return allowed;
   }

   /** allowing again calls back, once, everyone who was refused meanwhile */
   public void setAllowed( boolean value) {
      List waiting;
      synchronized( this) {
         allowed = value;
         // Forbidding changes keeps the waiting listeners for the next allow.
         if( !value) {
            return;
         }
         // The listeners are copied and cleared under the lock, then called outside it. So a
         // callback can call back into the guard or add itself again without deadlock, and it is
         // not called twice.
         waiting = new ArrayList( listeners);
         listeners.clear();
      }
      for( Object c : waiting) {
         ((Callback) c).invoke();
      }
   }

   public synchronized void addListener( Callback callback) {
      listeners.add( callback);
   }

   public synchronized void removeListener( Callback callback) {
      listeners.remove( callback);
   }
}
