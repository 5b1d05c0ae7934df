package jfix;

import ji18n.Language;

/**
 * The words menus show for the sides of an order (tag 54: '1' buy, '2' sell), with the security
 * type they trade.
 */
public final class SideLabels {
   private SideLabels() {
   }

   public static String format( char side, String secType) {
      // Every side other than '1' is labelled Sell, including '5' and '6'.
      String label = Language.get( side == '1' ? "Buy" : "Sell");
      // The type follows after one space, e.g. the Buy label then " STK".
      return secType == null || secType.length() == 0 ? label : label + " " + secType;
   }
}
