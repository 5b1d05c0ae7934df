/*
 * Runnable that asks PageRegistry to refresh all registered pages when run.
 */
package feature.selector;

import jclient.page.PageRegistry;

class PageRefreshRunnable implements Runnable {
	final FeatureLinkListener key;

	PageRefreshRunnable(FeatureLinkListener key) {
		super();
		this.key = key;
	}

	@Override
	public void run() {
		PageRegistry.refreshAll();
	}
}
