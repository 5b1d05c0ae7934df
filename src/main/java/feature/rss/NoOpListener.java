/*
 * NewsListener whose entry and set notices all go to onChanged, which is empty here, so a subclass
 * can override onChanged alone.
 */
package feature.rss;

public class NoOpListener
implements NewsListener
{
	
	public NoOpListener()
	{
	}

	public void onChanged()
	{
	}

	public void onEntries( EntryBatch batch)
	{
		onChanged();
	}

	public void onSet( NewsSet newsSet)
	{
		onChanged();
	}
}
