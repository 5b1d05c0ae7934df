/*
 * Passes a result on by queueing an event-thread task through Log.invokeLater, so the result
 * arrives later, not on the caller's thread.
 */
package jalrotor.models;

import jutils.Log;

class ThreadSafeCallback implements ResultCallback {
	
	final ResultCallback callback;
	ThreadSafeCallback( ResultCallback callback) {
		this.callback = callback;
	}
	
	@Override public void onResult( final Object result) {
		Log.invokeLater( new EventThreadResultTask( this, result) );
	}
}
