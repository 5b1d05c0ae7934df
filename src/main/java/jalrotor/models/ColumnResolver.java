package jalrotor.models;

/**
 * Hands a result that a ThreadSafeCallback received to the callback it wraps, on the event thread.
 */
class ColumnResolver implements Runnable {
	final ThreadSafeCallback owner;
	final Object result;

	ColumnResolver( ThreadSafeCallback owner, Object result) {
		this.owner = owner;
		this.result = result;
	}

	@Override public void run() {
		// The wrapped callback is read through the owner and gets the result unchanged.
		owner.callback.onResult( result);
	}
}
