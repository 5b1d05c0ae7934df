/*
 * On a content change, reloads the panel's page from its current content; the passed content is
 * not used.
 */
package feature.rss.newswire;

import belvalio.NewswirePageContent;

class PageContentListener implements feature.rss.NewswireContentObserver {
	PageContentListener(NewswirePanel panel) {
		this.panel = panel;
	}

	public void onContentChanged(NewswirePageContent content) {
		final NewswireContentRefresher loadChain = NewswirePanel.getPageLoaderOf(panel);
		final NewswirePageContent newContent = NewswirePanel.getPageContentOf(panel);
		boolean doContracts = true;
		// SINGLE mode loads contracts only when a contract id is set; other modes always load
		// them.
		if (NewswirePanel.getPageContentOf(panel).getMode() == NewsContractsMode.SINGLE)
			doContracts = NewswirePanel.getPageContentOf(panel).getContractId() != null;
		loadChain.refreshContent(newContent, doContracts);
	}

	final NewswirePanel panel;
}
