package trader.common.factory;

/**
 * Runs on the event thread when the application's mode changed to one with a session: the
 * modules are told the connection is there.
 */
class SessionConnectedTask implements Runnable {
   final ApplicationFactory owner;

   SessionConnectedTask(ApplicationFactory owner) {
      this.owner = owner;
   }

   public void run() {
      // The same call a restored service makes: the connection is there.
      owner.propagateState(false);
   }
}
