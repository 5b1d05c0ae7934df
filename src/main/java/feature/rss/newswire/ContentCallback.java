package feature.rss.newswire;

import javax.swing.JComponent;

import belvalio.AbstractContent;

import trader.common.ui.DetachListener;

/**
 * When a newswire table leaves its page, its column settings are kept in the page's content.
 */
class ContentCallback implements DetachListener {
	public void contentDetached(AbstractContent content, JComponent component) {
		// Other detached components are ignored.
		if (component instanceof NewswireTablePanel) {
			NewswireTablePanel.tableOf((NewswireTablePanel) component).scrapeSettings();
		}
	}
}
