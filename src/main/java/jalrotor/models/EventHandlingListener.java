/*
 * Listener told when a round of event handling has finished.
 */
package jalrotor.models;

public interface EventHandlingListener {
	public void onFinishEventHandling();
}
