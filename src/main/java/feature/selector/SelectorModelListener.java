package feature.selector;

/** Told when a selector model's items or their shown state change. */
public interface SelectorModelListener {
	/**
	 * Called for changes of shown state as well as of items.
	 */
	void modelChanged(SelectorEvent event);
}
