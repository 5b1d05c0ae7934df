/*
 * ReadyPollTask built with the ready callback and poll period, which reports the manager's current
 * zOrderThread as its thread monitor; the manager creates it with a 100 ms period.
 */
package feature.welcome;

import jclient.ReadyCallback;
import jclient.ReadyPollTask;

import obtator.jutils.thread.ThreadMonitor;

class ZOrderPollThread extends ReadyPollTask {
	@Override
	public ThreadMonitor getThreadMonitor() {
		return WindowZOrderManager.getZOrderThread(this.mgr);
	}

	private final WindowZOrderManager mgr;

	ZOrderPollThread(WindowZOrderManager mgr, ReadyCallback listener, int pollPeriodMs) {
		super(listener, pollPeriodMs);
		this.mgr = mgr;
	}
}
