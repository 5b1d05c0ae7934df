/*
 * Callback that passes each row list it receives to the controller's onSortResult, together with
 * the sort mode fixed at construction.
 */
package jcolumn.sort;

import jtable.basic.RowList;

class SortModeChangeListener implements RowListCallback
{
	final PageSorter.PageSortingMode mode;
	final PageSortController owner;
	
	SortModeChangeListener(PageSortController owner, PageSorter.PageSortingMode mode)
	{
		this.owner=owner;
		this.mode=mode;
	}

	@Override
	public void accept(RowList y)
	{
		PageSortController.onSortResult(owner,mode,y);
	}
}
