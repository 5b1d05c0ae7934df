package feature.selector;

/**
 * A listener's registration with a selection; cancelling it stops the notifications.
 */
public interface Subscription {
	/**
	 * Stops this listener's notifications from the selection.
	 */
	void cancel();
}
