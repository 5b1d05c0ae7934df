package talrenex.trigger;

/** Watches for the conditions that trigger alerts and conditional orders while logged on. */
public interface TriggerHandler {

	/**
	 * Begins watching for conditions; stop ends it.
	 */
	void start();

	void stop();
}
