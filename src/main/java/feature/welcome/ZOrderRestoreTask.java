/*
 * Last step of a restore, queued after restoreZOrder: marks the order settled so that later focus
 * events update it, then raises the topmost restored frame once more.
 */
package feature.welcome;

import jclient.ClientFrame;

import veldaren.plaf.FocusDebugLog;

class ZOrderRestoreTask implements Runnable {
	ZOrderRestoreTask(WindowZOrderManager mgr, ClientFrame topmostFrame) {
		this.mgr = mgr;
		this.topmostFrame= topmostFrame;
	}

	public void run() {
		boolean bypass = RuntimeFlags.altPath;
		// This is set before the null check, so a restore that matched no frame still settles the
		// order.
		this.mgr.zOrderSettled = true;
		if (!bypass) {
			if(topmostFrame == null) {
				return;
			}

			FocusDebugLog.getInstance().logFrame(this.topmostFrame, false, "Z-Order Restored - setting m_restoreZOrderDone = true and triggering toFront() on the topmost frame");
		}
		if (this.topmostFrame != null) this.topmostFrame.toFront();
	}

	private final WindowZOrderManager mgr;
	private final ClientFrame topmostFrame;
}
