package trader.order.entry;

/**
 * A window of order entries, whose frame takes input or not as its entries allow.
 */
public interface OrderEntryWindow {
   /**
    * Acts on the whole frame, so on all its entries at once.
    */
   void setFrameEnabled(boolean enabled);
}
