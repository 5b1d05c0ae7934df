package feature.selector;

/**
 * The selector's node of a feature that a status panel describes: the feature's item.
 */
public class FeatureHost {
	/**
	 * Set once at construction; the host's item never changes.
	 */
	private final SelectionItem item;

	public FeatureHost(SelectionItem item) {
		this.item = item;
	}

	public SelectionItem getItem() {
		return item;
	}
}
