package jclient;

/**
 * A symbol lookup: the text looked up and how it is matched.
 */
public class LookupRequest {
   private final String symbol;
   private final LookupOption option;

   public LookupRequest( String symbol, LookupOption option) {
      this.symbol = symbol;
      this.option = option;
   }

   public String getSymbol() {
      return symbol;
   }

   public LookupOption getOption() {
      return option;
   }
}
