package feature.selector;

/**
 * Told of each feature change an EventDispatcher dispatches.
 */
public interface FeatureListener {
	/**
	 * Called for every dispatched change, not just one feature's.
	 */
	void featureChanged(FeatureEvent evt);
}
