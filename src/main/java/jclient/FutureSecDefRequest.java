package jclient;

import jfix.Contract2;

/**
 * A definition request for the listed contracts of a symbol on an exchange, such as all futures of
 * a root: no expiry and no strike narrow it, so the answer holds every contract listed.
 */
public class FutureSecDefRequest extends jfix.SecDefRequest {
   private final String exchange;

   public FutureSecDefRequest( String symbol, String exchange, Contract2 secType, double strike) {
      setSymbol( symbol);
      setSecType( secType);
      setStrike( strike);
      // The exchange is kept on the request for the requester and is not set among the
      // definition's fields.
      this.exchange = exchange;
   }

   /** the exchange whose listings the requester wants */
   public String getExchange() {
      return exchange;
   }
}
