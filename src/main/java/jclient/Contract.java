package jclient;

import jmarketrules.MarketRule;

/**
 * An instrument with the market rule that formats and checks its prices.
 */
public class Contract extends Instrument2 {
   private final MarketRule marketRule;

   public Contract( int conid, String symbol, String exchange, String currency, String secType,
         MarketRule marketRule) {
      super( conid, symbol, exchange, currency, secType, "");
      this.marketRule = marketRule;
   }

   /** the row contract for a contract the server described */
   public static Contract of( jfix.Contract2 c) {
      // Described contracts get no market rule, so their getMinTick is 0.
      return new Contract( c.getConid(), c.getSymbol(), c.getExchange(), c.getCurrency(), c.getSecType(), null);
   }

   /** a contract the server knows: it has a contract id */
   public boolean isValid() {
      // Stricter than isSupported: a negative id is supported but not valid.
      return getConid() > 0;
   }

   /** the contract's id, as the text a dragged row carries */
   public String getIdentifier() {
      return String.valueOf( getConid());
   }

   public int getConid() {
      return getContractId();
   }

   public MarketRule getMarketRule() {
      return marketRule;
   }

   /** a contract the server described that the session may trade */
   public boolean isTradable() {
      return isSupported() && !isRestricted();
   }

   /** the session's orders for this contract */
   public trader.order.OrderList getOrders() {
      trader.order.OrderList orders = new trader.order.OrderList();
      // Scans every cell of the order monitor and builds a new list on each call.
      Cell[] cells = ClientContext.getInstance().getOrderMonitor().getCells();
      for( int i = 0; i < cells.length; i++) {
         if( equals( cells[ i].getContract())) {
            orders.add( cells[ i]);
         }
      }
      return orders;
   }

   /** a contract the server described, with a contract id, that the features can work with */
   public boolean isSupported() {
      return getConid() != 0;
   }

   /** an index contract, whose index values the server may calculate or give natively */
   public boolean isIndexable() {
      return "IND".equals( getSecType());
   }

   /** the smallest price step of the contract's market rule; 0 without a rule */
   public double getMinTick() {
      // Without a rule the tick is 0, unlike the 0.01 default in ContractDetails.
      return marketRule == null ? 0 : marketRule.getIncrement( 0);
   }
}
