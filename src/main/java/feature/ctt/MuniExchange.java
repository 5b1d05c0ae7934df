/*
 * Holds the current muni exchange code, switchable between two values, and a cache of generic tick
 * types built from TickKey values. resolveTick creates, registers and caches a tick the first time
 * a key is looked up. Later lookups with an equal key return the same registered instance.
 */
package feature.ctt;

import java.util.HashMap;

import generictick.GenericTickRegistry;
import generictick.GenericTickType;

public class MuniExchange {
   private static final HashMap tickCache = new HashMap();
   private static String exchangeCode = "TOMSBONDM";

   /**
    * With sentinel false, flips "TOMSBONDM" to "TOMSBOND" and any other value back to "TOMSBONDM".
    * Returns a message naming the new code.
    */
   public static String toggleExchange() {
      boolean sentinel = CTTFeature.sentinel;
      String code = exchangeCode;
      if(!sentinel) {
         if(code.equals("TOMSBONDM")) {
            exchangeCode = "TOMSBOND";
            return "Muni Exchange Set to: " + exchangeCode;
         }

         exchangeCode = "TOMSBONDM";
         code = exchangeCode;
      }

      exchangeCode = code;
      return "Muni Exchange Set to: " + exchangeCode;
   }

   /**
    * Registration with GenericTickRegistry happens only on a cache miss. TickKey equality decides
    * whether two keys share one tick.
    */
   private static GenericTickType resolveTick(TickKey key) {
      GenericTickType tick = (GenericTickType)tickCache.get(key);
      if(tick == null) {
         tick = key.create();
         GenericTickRegistry.register(tick);
         tickCache.put(key, tick);
      }

      return tick;
   }

   static String getExchangeCode() {
      return exchangeCode;
   }

   static GenericTickType lookupTick(TickKey key) {
      return resolveTick(key);
   }
}
