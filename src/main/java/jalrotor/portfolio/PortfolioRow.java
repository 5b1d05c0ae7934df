package jalrotor.portfolio;

import jclient.Contract;
import jclient.Row;

/**
 * A row of the account window's portfolio table: the position an account holds in a contract, or
 * the summary row of the account. A position row can be marked to be liquidated last.
 */
public class PortfolioRow extends Row implements jalrotor.ReloadItem {
   private final String accountId;
   private final boolean summary;
   private int quantity;
   private boolean liquidateLast;
   /** What the position cost a unit, its contract's price now, its value and unrealized P&L at that price */
   private double averageCost = Double.MAX_VALUE;
   /**
    * Each amount starts at Double.MAX_VALUE, the mark of one not yet sent, which PortfolioColumn
    * shows blank.
    */
   private double marketPrice = Double.MAX_VALUE;
   private double marketValue = Double.MAX_VALUE;
   private double unrealizedPnl = Double.MAX_VALUE;

   public PortfolioRow( String accountId, Contract contract, int quantity) {
      // The three-argument form always builds a position row, never a summary.
      this( accountId, contract, quantity, false);
   }

   public PortfolioRow( String accountId, Contract contract, int quantity, boolean summary) {
      super( contract);
      this.accountId = accountId;
      this.quantity = quantity;
      this.summary = summary;
   }

   public String getAccountId() {
      return accountId;
   }

   public int getQuantity() {
      return quantity;
   }

   public void setQuantity( int quantity) {
      this.quantity = quantity;
   }

   public boolean isSummary() {
      return summary;
   }

   public boolean isLiquidateLast() {
      return liquidateLast;
   }

   public void setLiquidateLast( boolean liquidateLast) {
      this.liquidateLast = liquidateLast;
   }

   /** The account and contract: one row a position */
   public String getKey() {
      // Account "U1" with conid 1234 gives "U1:1234", and its summary row "U1:1234:S", so the two
      // never collide. A null contract counts as conid 0.
      return accountId + ":" + (getContract() == null ? 0 : getContract().getConid()) + (summary ? ":S" : "");
   }

   public double getAverageCost() {
      return averageCost;
   }

   public double getMarketPrice() {
      return marketPrice;
   }

   public double getMarketValue() {
      return marketValue;
   }

   public double getUnrealizedPnl() {
      return unrealizedPnl;
   }

   /** The position's cost a unit, market price, market value and unrealized P&L, as the server reports them */
   public void setValues( double averageCost, double marketPrice, double marketValue, double unrealizedPnl) {
      // All four are replaced together; passing Double.MAX_VALUE for one blanks it.
      this.averageCost = averageCost;
      this.marketPrice = marketPrice;
      this.marketValue = marketValue;
      this.unrealizedPnl = unrealizedPnl;
   }

   /** A position row, not the account's summary row */
   public boolean isPosition() {
      return !summary;
   }

   /** Shares held long may be lent out */
   public boolean isLendable() {
      // A short position, a zero quantity or a non-stock contract is not lendable, so -100 shares
      // of STK is not.
      return isPosition() && quantity > 0 && getContract() != null && "STK".equals( getContract().getSecType());
   }

   /** The row a combo leg's row stands under; the portfolio lists positions alone, so none */
   public PortfolioRow getParent() {
      return null;
   }
}
