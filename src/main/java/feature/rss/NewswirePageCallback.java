/*
 * Callback handed a NewswirePageContent to act on.
 */
package feature.rss;

import belvalio.NewswirePageContent;

public interface NewswirePageCallback
{
	public abstract void onPage(NewswirePageContent newswirePageContent);
}
