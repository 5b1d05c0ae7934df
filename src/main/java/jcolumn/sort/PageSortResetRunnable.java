/*
 * Clears the controller's cancel flag, lowers its do-not-fire count by one, then installs the
 * given page, always in that order.
 */
package jcolumn.sort;

class PageSortResetRunnable implements Runnable
{
	final SortModel page;
	final PageSortController owner;
	
	PageSortResetRunnable(PageSortController owner, SortModel page)
	{
		this.owner=owner;
		this.page=page;
	}

	@Override
	public void run()
	{
		PageSortController.setCancelOperation(owner,false);
		PageSortController.updateDoNotFireCount(owner,-1);
		PageSortController.setPage(owner,page);
	}
}
