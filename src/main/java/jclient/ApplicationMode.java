package jclient;

/**
 * The kind of session a settings element or window is meant for.
 */
public enum ApplicationMode {
   TRADING,
   FINANCIAL_DATA;

   public boolean allowsTradingAction() {
      // Financial data sessions never allow trading actions.
      return this == TRADING;
   }
}
