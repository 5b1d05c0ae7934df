package jalrotor.portfolio;

import ji18n.Language;

/**
 * The security types the portfolio filter offers. ALL lets every row through; the others take the
 * rows of their security type code.
 */
enum SecTypeCategory {
   ALL(null, "All"),
   STOCK("STK", "Stock"),
   OPTION("OPT", "Option"),
   FUTURE("FUT", "Future"),
   FUTURE_OPTION("FOP", "Futures_option"),
   FOREX("CASH", "Forex"),
   BOND("BOND", "Bond"),
   WARRANT("WAR", "Warrant"),
   FUND("FUND", "Fund"),
   CFD("CFD", "CFD");

   private final String code;
   private final String key;

   SecTypeCategory(String code, String key) {
      this.code = code;
      this.key = key;
   }

   /** True when a row of the given security type code belongs to this category. */
   boolean accepts(String secType) {
      // A null code (ALL) matches every type, a null one too; otherwise the match is exact and
      // case-sensitive, so a null type matches nothing.
      return this.code == null || this.code.equals(secType);
   }

   /**
    * The label is looked up by the key, not by the code.
    */
   public String toString() {
      return Language.getString(this.key);
   }
}
