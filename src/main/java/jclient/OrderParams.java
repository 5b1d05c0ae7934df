package jclient;

/**
 * What an order opened from elsewhere starts with: its size and, where given, its limit price.
 */
public class OrderParams {
   private final double quantity;
   private final double limitPrice;

   public OrderParams( double quantity, double limitPrice) {
      this.quantity = quantity;
      this.limitPrice = limitPrice;
   }

   /** Puts the size, and the limit price where one is given, into the order row. */
   public void apply( Cell order) {
      // Zero or a negative value leaves the row's current size or limit price as it is.
      if( quantity > 0) {
         order.setQuantity( quantity);
      }
      if( limitPrice > 0) {
         order.setLimitPrice( limitPrice);
      }
   }
}
