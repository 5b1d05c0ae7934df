package jcolumn.sort;

class ClearingRunnable implements Runnable
{
	final Runnable k;
	final long generation;
	final PageSortController owner;
	
	ClearingRunnable(PageSortController owner, Runnable k, long generation)
	{
		this.owner=owner;
		this.k=k;
		this.generation=generation;
	}

	@Override
	public void run()
	{
		// The finally block runs finishClearing and then resets the generation to 0, even when k
		// throws.
		try {
			k.run();
		}
		finally {
			PageSortController.finishClearing(owner,generation);
			PageSortController.setGeneration(owner,0L);
		}
	}
}
