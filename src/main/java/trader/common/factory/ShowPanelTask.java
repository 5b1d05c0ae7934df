/*
 * Queued by runPostStartup on the event thread to show the selector panel obtained through the
 * factory's client context.
 */
package trader.common.factory;

class ShowPanelTask implements Runnable {
   final ApplicationFactory owner;

   ShowPanelTask(ApplicationFactory owner) {
      this.owner = owner;
   }

   public void run() {
      ApplicationFactory.clientOf().getUiManager().getSelector().show();
   }
}
