package jclient;

/**
 * The session's stock loan (SLB) trading: a stock order may be made a borrow or lend order while
 * the session has stock loan enabled.
 */
public class SlbManager {
   private final ClientContext context;

   public SlbManager( ClientContext context) {
      this.context = context;
   }

   /** stock loan is enabled and the order is of stock */
   public boolean isSlbAvailable( Cell cell) {
      // A null contract counts as not stock; the security type must equal "STK" exactly.
      return context.isSlbEnabled() && cell.getContract() != null && "STK".equals( cell.getContract().getSecType());
   }
}
