/*
 * Queued by checkPendingUpdate; it shows the pending-update dialog over the main window and then
 * clears the update-pending flag.
 */
package trader.common.factory;

import veldaren.plaf.PendingUpdateDialog;

class StartupTask implements Runnable {
   final ApplicationFactory owner;

   StartupTask(ApplicationFactory owner) {
      this.owner = owner;
   }

   public void run() {
      new PendingUpdateDialog(ApplicationFactory.clientOf().getMainWindow());
      // Clearing the flag after the dialog means checkPendingUpdate reports no pending update
      // afterwards.
      ApplicationFactory.clientOf().getSettings().getFlags().setUpdatePending(false);
   }
}
