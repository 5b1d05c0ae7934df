/*
 * Recomputes on a later event-thread turn whether any app frame holds focus, and stores the
 * result.
 */
package feature.welcome;

class FrameFocusCheckTask implements Runnable {
   FrameFocusCheckTask(WindowZOrderManager mgr) {
	   this.mgr = mgr;
   }

   public void run() {
      WindowZOrderManager.setFrameHasFocusOf(this.mgr, WindowZOrderManager.anyFrameHasFocusNow());
   }

	private final WindowZOrderManager mgr;
}
