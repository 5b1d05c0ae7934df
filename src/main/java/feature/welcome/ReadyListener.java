package feature.welcome;

/**
 * Told once the welcome feature reports the client ready.
 */
public interface ReadyListener {
	/**
	 * Called once, when the welcome feature reports the client ready.
	 */
	void onReady();
}
