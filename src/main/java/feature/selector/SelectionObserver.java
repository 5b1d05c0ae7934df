package feature.selector;

/** Told when a selector's selection changes. */
public interface SelectionObserver {
	/**
	 * The event's source is the selector model whose selection changed.
	 */
	void onSelectionChanged(SelectorEvent event);
}
