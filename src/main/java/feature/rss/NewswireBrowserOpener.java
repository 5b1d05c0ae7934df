/*
 * Page callback that shows the delivered newswire page in the NewsController, together with the
 * item set given at construction.
 */
package feature.rss;

import feature.rss.browser.NewsController;

import java.util.Set;

import belvalio.NewswirePageContent;

class NewswireBrowserOpener
implements NewswirePageCallback
{
	final NewsController browser;
	final Set items;
	
	NewswireBrowserOpener( 
			NewsController browser, Set items)
	{
		this.browser = browser;
		this.items = items;
	}

	public void onPage( NewswirePageContent page)
	{
		browser.showContent( page, items);
	}
}
