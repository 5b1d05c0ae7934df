package jalrorio.strategy;

import trader.common.data.ContractCreationCallback;

/**
 * Builds the requests for strategy contracts (spreads, EFPs): each request carries the callback
 * that is given the contract made.
 */
public class StrategyBuilder {
   /**
    * A shared instance; it keeps no state, so each request it makes stands alone.
    */
   public static final StrategyBuilder DEFAULT = new StrategyBuilder();

   /**
    * A new request every call, with no callback until withCallback sets one.
    */
   public Request newRequest() {
      return new Request();
   }

   public static class Request {
      private ContractCreationCallback callback;

      /**
       * Returns this request so calls chain; a second call replaces the first callback.
       */
      public Request withCallback( ContractCreationCallback callback) {
         this.callback = callback;
         return this;
      }

      public ContractCreationCallback getCallback() {
         return callback;
      }
   }
}
