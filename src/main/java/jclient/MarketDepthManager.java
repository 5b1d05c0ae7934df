package jclient;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The session's market depth lines: how many instruments may have their depth streaming at once.
 */
public class MarketDepthManager {
   /** the depth lines a session holds; the count is chosen, the server names none */
   static final int MAX_REQUESTS = 3;

   private final Limiter limiter = new Limiter();

   public Limiter limiter() {
      return limiter;
   }

   /** Hands out the depth lines; an instrument whose depth has no listener left frees its line. */
   public static class Limiter {
      private final Set<Instrument2> held = new CopyOnWriteArraySet<Instrument2>();

      /** whether the instrument's depth may stream: it holds a line already or a free one is taken */
      public synchronized boolean tryAcquire( Instrument2 instrument) {
         // A copy-on-write set allows removing while iterating. Lines of instruments with no depth
         // book or no listener are freed before counting.
         for( Instrument2 each : held) {
            if( !each.hasDepthBook() || !each.getDepthBook().hasListeners()) {
               held.remove( each);
            }
         }
         // An instrument that already holds a line always passes, even when all lines are taken.
         // With 3 held, a fourth instrument is refused until one of them is freed.
         if( held.contains( instrument) || held.size() < MAX_REQUESTS) {
            held.add( instrument);
            return true;
         }
         return false;
      }

      public int maxRequests() {
         return MAX_REQUESTS;
      }
   }
}
