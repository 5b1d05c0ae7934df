package jclient;

import jfix.Exchanges;

/**
 * Where the orders and data of a contract are routed.
 */
public final class RoutingUtil {
   private RoutingUtil() {
   }

   /** a single contract directed to an exchange of its own, whose SMART route has to be looked up */
   public static boolean needsSmartLookup( Instrument2 instrument) {
      // Combos are never looked up, whatever their exchange.
      return !instrument.isCombo() && !Exchanges.isSmart( instrument.getExchange());
   }
}
