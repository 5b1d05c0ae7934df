package jcolumn.sort;

class ClearingRunnable implements Runnable
{
	final Runnable task;
	final long generation;
	final PageSortController owner;
	
	ClearingRunnable(PageSortController owner, Runnable task, long generation)
	{
		this.owner=owner;
		this.task=task;
		this.generation=generation;
	}

	@Override
	public void run()
	{
		// The finally block runs finishClearing and then resets the generation to 0, even when task
		// throws.
		try {
			task.run();
		}
		finally {
			PageSortController.finishClearing(owner,generation);
			PageSortController.setGeneration(owner,0L);
		}
	}
}
