package jalrorio;

import java.util.Arrays;
import java.util.List;

import jfix.Contract2;

/**
 * Which security types a combo's legs may be of.
 */
public final class ComboSupport {
   /**
    * A type not in this list, or a null type, is never supported for a leg.
    */
   private static final List LEG_TYPES = Arrays.asList(new String[] {"STK", "OPT", "FUT", "FOP", "WAR", "BAG"});

   private ComboSupport() {
   }

   public static boolean isSupported(Contract2 securityType) {
      return securityType != null && LEG_TYPES.contains(securityType.getSecType());
   }
}
