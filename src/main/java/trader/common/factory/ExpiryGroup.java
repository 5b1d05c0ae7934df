package trader.common.factory;

import jconnection.service.ServiceEvent;
import jconnection.service.ServiceType;

import jutils.Log;

/**
 * A service event, handled on the event thread: a lost session disconnects the factory's modules,
 * a restored one tells them the connection is back; the farm window shows the connections anew.
 */
class ExpiryGroup implements Runnable {
   final ApplicationFactory owner;
   final ServiceEvent event;
   final ServiceType type;
   final boolean restored;
   final int reason;

   ExpiryGroup(ApplicationFactory owner, ServiceEvent event, ServiceType type, boolean restored, int reason) {
      this.owner = owner;
      this.event = event;
      this.type = type;
      this.restored = restored;
      this.reason = reason;
   }

   public void run() {
      // The reason is only written to the log.
      Log.log("Service " + type + " " + event + (restored ? " restored" : " lost") + " (" + reason + ")");
      if (restored) {
         owner.propagateState(false);
      } else if (!owner.hasSession()) {
         ApplicationFactory.handleDisconnect(owner);
      }
      // The farm window is hidden whether the service came back or was lost.
      owner.hideFarmWindow();
   }
}
