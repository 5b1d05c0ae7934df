package jclient;

/**
 * The price a contract's profit and loss is figured from, and the one it had at first.
 */
public class PnlData {
   private volatile double initialPlPrice = Double.MAX_VALUE;
   private volatile double plPrice = Double.MAX_VALUE;

   public double getPlPrice() {
      return plPrice;
   }

   /** The P&L price; the first one set stays the initial one. */
   public void setPlPrice( double price) {
      // Until a valid initial price is held, each price set also becomes the initial one; after
      // that only plPrice changes.
      if( !MarketRecord.isValid( initialPlPrice)) {
         initialPlPrice = price;
      }
      plPrice = price;
   }

   public double getInitialPlPrice() {
      return initialPlPrice;
   }
}
