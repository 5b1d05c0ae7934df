/*
 * Runs on the event dispatch thread after the queued focus events and turns the manager's
 * ignore-focus-gained flag off again.
 */
package feature.welcome;

import veldaren.plaf.FocusDebugLog;

class ClearIgnoreFocusTask implements Runnable {
   public void run() {
      FocusDebugLog.getInstance().log(false, "setting ignore focus gained event flag to false");
      WindowZOrderManager.setIgnoreFocusGained(this.mgr, false);
   }

	private final WindowZOrderManager mgr;

	ClearIgnoreFocusTask(WindowZOrderManager mgr) {this.mgr = mgr;}
}
