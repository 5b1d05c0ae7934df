/*
 * Callback given a Set on each addition and on each removal.
 */
package feature.rss;

import java.util.Set;

public interface TagChangeListener
{
	public abstract void onAdded(Set set);

	public abstract void onRemoved(Set set);
}
