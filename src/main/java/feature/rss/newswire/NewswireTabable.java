/*
 * Tabable tied to a NewswireTabSource owner and built from a TabableContext handed to
 * AbstractTabable.
 */
package feature.rss.newswire;

import feature.rss.tabable.AbstractTabable;
import feature.rss.tabable.TabableContext;

import java.util.List;

class NewswireTabable extends AbstractTabable {
	final NewswireTabSource owner;

	NewswireTabable(NewswireTabSource owner, TabableContext t) {
		super(t);
		this.owner = owner;
	}

	@Override
	public List getItems() {
		return null;
	}
}
