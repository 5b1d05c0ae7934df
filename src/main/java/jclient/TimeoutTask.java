/*
 * A Runnable that calls the listener's onTimeout while holding the monitor from Log.getLock().
 */
package jclient;

import jutils.Log;

class TimeoutTask implements Runnable {
	final TimeoutListener callback;

	TimeoutTask(TimeoutListener callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		synchronized (Log.getLock()) {
			callback.onTimeout();
		}
	}
}
