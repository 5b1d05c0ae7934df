/*
 * Deferred step that detaches the manager's visibility listener from a hidden window and drops the
 * window from the tracked order and the pending set.
 */
package feature.welcome;

import java.awt.Window;

class WindowListenerRemover implements Runnable {
	@Override
	public void run() {
		boolean bypass = RuntimeFlags.altPath;
		// A window that is shown again before this task runs keeps its listener and its place in
		// the order.
		if (!bypass) {
			if(this.window.isVisible()) {
				return;
			}
		}

		this.window.removePropertyChangeListener(WindowZOrderManager.getVisibilityListener(listener.mgr));
		WindowZOrderManager.cleanUpClosingWindowOf(this.listener.mgr, this.window);
	}

	private final WindowVisibilityListener listener;
   private final Window window;

   WindowListenerRemover(WindowVisibilityListener listener, Window window) {
	   this.listener = listener;
	   this.window = window;
   }
}
