package feature.selector;

/**
 * Told when the selection of a selector changes.
 */
public interface SelectorCallback {
	/**
	 * getSource on the event gives the changed model without a cast.
	 */
	void selectionChanged(SelectorEvent event);
}
