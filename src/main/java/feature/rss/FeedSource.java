package feature.rss;

import java.net.URL;
import java.util.Collection;

/**
 * A named news entry that can be enabled, is loaded from a URL and exposes its items.
 */
public interface FeedSource
extends NewsEntry
{
	public abstract String getName();

	public abstract void load( URL url, ResultCallback res);

	public abstract String getUrl();

	public abstract void setUrl( String s);

	public abstract Collection getItems();

	public abstract boolean isEnabled();

	/** Whether the newswire paints the entry on its hot background. */
	public abstract boolean isHot();

	/** The title of the entry's feed, which a newswire of several contracts shows before the entry's title. */
	public abstract String getFeedTitle();
}
