package ixnorel;

/**
 * Makes the runs that send a confirmed message to the API clients.
 */
final class MessageRunnableAccess {
	/**
	 * The only instance, since the constructor is private; every run made here is handed this same
	 * one.
	 */
	private static final MessageRunnableAccess ACCESS = new MessageRunnableAccess();

	private MessageRunnableAccess() {
	}

	static MessageRunnable create(String message) {
		MessageRunnable run = new MessageRunnable(ACCESS);
		MessageRunnable.assignMessage(run, message);
		return run;
	}
}
