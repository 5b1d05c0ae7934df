/*
 * Wraps a task so it runs only while the controller's generation still equals the value captured
 * at construction; a stale wrapper does nothing when run.
 */
package jcolumn.sort;

class GenerationGuardRunnable implements Runnable
{
	final long generation;
	final Runnable task;
	final PageSortController owner;
	
	GenerationGuardRunnable(PageSortController owner, long generation, Runnable task)
	{
		this.owner=owner;
		this.generation=generation;
		this.task=task;
	}

	@Override
	public void run()
	{
		if (PageSortController.getGeneration(owner)==generation) // run only while the generation is still current
			task.run();
	}
}
