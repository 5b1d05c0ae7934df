package jclient;

/**
 * An instrument whose market data is asked for under a symbol of its own (such as a
 * combination's), rather than the plain symbol.
 */
public class ExtendedInstrument extends Instrument2 {
   private final String extendedSymbol;

   public ExtendedInstrument( int contractId, String symbol, String exchange, String currency, String secType, String account,
         String extendedSymbol) {
      super( contractId, symbol, exchange, currency, secType, account);
      // equals and the keys still come from contract id, symbol and exchange, so the extended
      // symbol does not tell two instruments apart.
      this.extendedSymbol = extendedSymbol;
   }

   public String getExtendedSymbol() {
      return extendedSymbol;
   }
}
