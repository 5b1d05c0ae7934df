package feature.welcome;

/**
 * Told when the thing it waits for is to be shown.
 */
public interface VisibilityCallback {
	/**
	 * Called when the awaited thing is to be shown.
	 */
	void onVisible();
}
