package jclient;

import jfix.Contract2;

/**
 * A request for the security definitions of a symbol, of one kind of definition.
 */
public class ContractDetailsRequest {
   private String symbol;
   /**
    * Starts as Contract2.NONE rather than null; the symbol starts null until set.
    */
   private Contract2 secType = Contract2.NONE;

   public String getSymbol() {
      return symbol;
   }

   public void setSymbol( String symbol) {
      this.symbol = symbol;
   }

   public Contract2 getSecType() {
      return secType;
   }

   public void setSecType( Contract2 secType) {
      this.secType = secType;
   }
}
