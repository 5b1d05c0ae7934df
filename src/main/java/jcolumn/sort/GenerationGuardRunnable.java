package jcolumn.sort;

/**
 * Does nothing once the owner's generation differs from the one captured at construction.
 */
class GenerationGuardRunnable implements Runnable
{
	final long generation;
	final Runnable k;
	final PageSortController owner;
	
	GenerationGuardRunnable(PageSortController owner, long generation, Runnable k)
	{
		this.owner=owner;
		this.generation=generation;
		this.k=k;
	}

	@Override
	public void run()
	{
		if (PageSortController.getGeneration(owner)==generation) // run only while the generation is still current
			k.run();
	}
}
