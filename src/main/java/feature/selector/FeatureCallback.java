package feature.selector;

/**
 * Work put off until the manager can take it.
 */
interface FeatureCallback {
	/**
	 * Runs the deferred work; the caller decides when.
	 */
	void execute();
}
