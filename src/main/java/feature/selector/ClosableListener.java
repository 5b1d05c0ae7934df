package feature.selector;

/**
 * A feature listener holding resources that EventDispatcher.closeAll releases.
 */
public interface ClosableListener extends FeatureListener {
	/**
	 * Frees the resources the listener holds.
	 */
	void close();
}
