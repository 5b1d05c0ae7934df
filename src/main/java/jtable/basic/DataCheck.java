package jtable.basic;

/** The global check of the session's data; once it has failed, the tables take no order actions. */
public final class DataCheck {
	/**
	 * volatile, so a failure set on one thread is seen by the event thread.
	 */
	public static volatile boolean failed;

	private DataCheck() {
	}
}
