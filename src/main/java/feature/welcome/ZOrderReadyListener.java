/*
 * Ready callback for the poll task: onReady applies the saved order and only then marks itself
 * ready, and getZOrderedWindows returns the visible restorable frames rather than the tracked
 * order.
 */
package feature.welcome;

import java.util.Set;

import jclient.ReadyCallback;

class ZOrderReadyListener implements ReadyCallback {
	public void onReady() {
		WindowZOrderManager.restoreZOrderOf(this.mgr);
		ready= true;
	}

	public Set getZOrderedWindows() {
		return WindowZOrderManager.getVisibleFramesOf(mgr);
	}

	public boolean isReady() {
		return ready;
	}


	private boolean ready;
	private final WindowZOrderManager mgr;

	ZOrderReadyListener(WindowZOrderManager mgr) {this.mgr = mgr;}

}
