/*
 * On focus loss, schedules a FocusRefreshTask, given this listener and so its owner, through
 * ThreadMonitor with a delay of 100 instead of refreshing inside the focus event.
 */
package jalrorio;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import obtator.jutils.thread.ThreadMonitor;

class FocusLostRefresher extends FocusAdapter {
   final ComboOwnerPanel owner;

   FocusLostRefresher(ComboOwnerPanel owner) {
      this.owner = owner;
   }

   @Override
   public void focusLost(FocusEvent e) {
      ThreadMonitor.schedule(100, new FocusRefreshTask(this));
   }
}
