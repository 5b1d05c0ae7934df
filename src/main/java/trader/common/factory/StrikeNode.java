package trader.common.factory;

/**
 * Runs once the restored session settled: the modules check their windows, and the next restore
 * may be scheduled again.
 */
class StrikeNode implements Runnable {
   final ApplicationFactory owner;

   StrikeNode(ApplicationFactory owner) {
      this.owner = owner;
   }

   public void run() {
      try {
         // The finally clears the restoring flag even if a check throws, so the next restore can
         // still be scheduled.
         ApplicationFactory.checkObserversOf(owner);
      } finally {
         ApplicationFactory.setRestoring(owner, false);
      }
   }
}
