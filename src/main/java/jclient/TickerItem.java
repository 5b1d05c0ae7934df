package jclient;

/**
 * A page row that holds a ticker: a contract with its market data, as opposed to a header or an
 * order row.
 */
public class TickerItem extends Row {

   public TickerItem() {
   }

   public TickerItem( Contract contract) {
      super( contract);
   }

   /** the ticker shows a snapshot of its data: the contract's market data is frozen */
   public boolean isSnapshot() {
      return getContract() != null && getContract().getMarketData().isFrozen();
   }

   /** the row's market data is subscribed */
   public boolean isSubscribed() {
      Contract contract = getContract();
      return contract != null && contract.getMarketData().isActive();
   }

   /** a snapshot's cells may show the background of frozen data */
   public jtable.basic.IColumn.CellColoringRule getColoringRule() {
      return isSnapshot() ? jtable.basic.IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED : jtable.basic.IColumn.CellColoringRule.DEFAULT;
   }
}
