package jclient;

/**
 * Lays the customer panel out again after it was added to the north panel.
 */
class CustomerPanelRefreshTask implements Runnable {
   final ClientContext2 frame;

   CustomerPanelRefreshTask( ClientContext2 frame) {
      this.frame = frame;
   }

   public void run() {
      feature.customerpanel.CustomerPanel panel = ClientContext2.customerPanelOf( frame);
      // Without a panel there is nothing to lay out. Revalidating first lets the repaint show the
      // new layout.
      if( panel != null) {
         panel.revalidate();
         panel.repaint();
      }
   }
}
