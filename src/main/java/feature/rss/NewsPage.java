package feature.rss;

import java.util.Collection;

/** A page showing news: the sources and providers it shows, and its title. */
public interface NewsPage {
	/**
	 * Untyped: callers cast the elements to what the implementation stores.
	 */
	Collection getSources();

	Collection getProviders();

	String getTitle();

	void setTitle(String title);
}
