package feature.selector;

/**
 * A listener registered for the feature events of one selection item; unregister removes it.
 */
public class SelectorRegistration implements FeatureListener {
	private final SelectionItem item;
	private final FeatureListener listener;
	private final EventDispatcher dispatcher;

	SelectorRegistration(SelectionItem item, FeatureListener listener, EventDispatcher dispatcher) {
		this.item = item;
		this.listener = listener;
		this.dispatcher = dispatcher;
	}

	public void featureChanged(FeatureEvent evt) {
		// Events of other features are dropped; matching is by key string, not by item object.
		if (item.getKey().equals(evt.getFeature().getKey())) {
			listener.featureChanged(evt);
		}
	}

	public void unregister() {
		// Removes this wrapper, so the wrapper is what must have been added to the dispatcher.
		dispatcher.removeListener(this);
	}
}
