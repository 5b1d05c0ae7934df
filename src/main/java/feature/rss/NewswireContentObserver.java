package feature.rss;

import belvalio.NewswirePageContent;

/**
 * Told when a newswire page's content has been filled in, for example when the contracts of a
 * filtered page have been resolved.
 */
public interface NewswireContentObserver {
	void onContentChanged(NewswirePageContent content);
}
