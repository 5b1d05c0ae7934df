/*
 * Content provider tied to a table panel; getContent returns null.
 */
package feature.rss.newswire;

import belvalio.AbstractContent;
import belvalio.IContentProvider;

class NullContentProvider implements IContentProvider {
	final NewswireTablePanel panel;

	NullContentProvider(NewswireTablePanel panel) {
		this.panel = panel;
	}

	@Override
	public AbstractContent getContent() {
		return null;
	}
}
