package trader.common.factory;

/**
 * Runs on the event thread when the application's mode changed to one with a session: the
 * modules are told the connection is there.
 */
class OrganizerNode implements Runnable {
   final ApplicationFactory owner;

   OrganizerNode(ApplicationFactory owner) {
      this.owner = owner;
   }

   public void run() {
      // This is the same call a restored service makes in ExpiryGroup.
      owner.propagateState(false);
   }
}
