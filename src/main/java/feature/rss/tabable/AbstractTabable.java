package feature.rss.tabable;

import java.util.List;

/**
 * Content that a tab shows in its context: the items it lists.
 */
public abstract class AbstractTabable {
	private final TabableContext context;

	/**
	 * The context is fixed for the tabable's whole life.
	 */
	protected AbstractTabable(TabableContext context) {
		this.context = context;
	}

	/** The items the tab lists; null when it lists none */
	public abstract List getItems();
}
