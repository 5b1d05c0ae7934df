package jutils;

/**
 * The delays of the attempts at a request that may fail: the first attempt goes at once, each
 * retry waits twice as long as the one before, starting at a second, and the wait grows no more
 * after the given number of steps (10 steps: at most 512 seconds).
 */
public class BackoffTimer {
	private static final int FIRST_RETRY_MS = 1000;

	private final int maxSteps;
	private int attempts;

	public BackoffTimer(int maxSteps) {
		this.maxSteps = maxSteps;
	}

	/** The delay in milliseconds before the next attempt; each call counts one attempt. */
	public synchronized int nextDelay() {
		int attempt = attempts++;
		if (attempt == 0) {
			return 0;
		}
		// Attempt 1 waits 1000 ms, attempt 3 waits 4000; with 10 steps the shift stops at 9,
		// giving 512000 ms.
		return FIRST_RETRY_MS << Math.min(attempt - 1, maxSteps - 1);
	}
}
