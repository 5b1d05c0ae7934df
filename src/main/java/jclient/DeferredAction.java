package jclient;

import jutils.Log;

/**
 * An action queued to run later on the event thread, once however often it is queued before it
 * runs.
 */
class DeferredAction {
	private final Runnable action;
	private boolean queued;

	DeferredAction( Runnable action) {
		this.action = action;
	}

	synchronized void queue() {
		if( !queued) {
			queued = true;
			Log.invokeLater( new StaticInvoker( this));
		}
	}

	static void runDeferred( DeferredAction owner) {
		synchronized( owner) {
			// Cleared before the action runs, so a queue() made during the run schedules another
			// run instead of being lost.
			owner.queued = false;
		}
		owner.action.run();
	}
}
