package feature.liquidhours;

import jconnection.ConnectionListener;

/** Passes the connection's loss and return on to the hours requestor. */
class ConnectionEvents implements ConnectionListener {
   private final LiquidHoursRequestor owner;

   ConnectionEvents( LiquidHoursRequestor owner) {
      this.owner = owner;
   }

   /**
    * Both events go straight to the requestor, on the thread the connection calls from.
    */
   public void onDisconnected() {
      owner.onDisconnected();
   }

   public void onReconnected() {
      owner.onReconnected();
   }
}
