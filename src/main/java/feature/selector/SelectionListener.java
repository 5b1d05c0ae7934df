package feature.selector;

/**
 * Told each time the feature selection it subscribed to changes.
 */
public interface SelectionListener {
	/**
	 * Called once per change, with the changed selection as source.
	 */
	void selectionChanged(SelectionEvent event);
}
