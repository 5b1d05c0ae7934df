package jalrotor.models;

/**
 * Hands a result that a ThreadSafeCallback received to the callback it wraps, on the event thread.
 */
class EventThreadResultTask implements Runnable {
	final ThreadSafeCallback owner;
	final Object result;

	EventThreadResultTask( ThreadSafeCallback owner, Object result) {
		// The result is passed to the wrapped callback as it was received.
		this.owner = owner;
		this.result = result;
	}

	@Override public void run() {
		// This runs only when the event thread takes the task, never on the thread that received
		// the result.
		owner.callback.onResult( result);
	}
}
