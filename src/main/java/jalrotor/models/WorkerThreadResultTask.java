package jalrotor.models;

/**
 * Hands a result that a ClientCallback received to the callback it wraps, on the client's worker thread.
 */
class WorkerThreadResultTask implements Runnable {
	final ClientCallback owner;
	final Object result;

	WorkerThreadResultTask( ClientCallback owner, Object result) {
		// The result is passed to the wrapped callback as it was received.
		this.owner = owner;
		this.result = result;
	}

	@Override public void run() {
		// This runs only when the worker thread takes the task, never on the thread that received
		// the result.
		owner.callback.onResult( result);
	}
}
