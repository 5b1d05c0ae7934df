package jcolumn.sort;

/**
 * The sort state of one page: the page sorted, the generation of the clearing under way (0 when
 * none), whether the operation under way was cancelled and how many resets still hold back the
 * page's sort events. Work queued for a generation that is no longer current does not run.
 */
class PageSortController
{
	private SortModel page;
	/**
	 * Zero means no clearing is under way; a newer generation makes queued work for older ones
	 * stale.
	 */
	private long generation;
	private boolean cancelOperation;
	/**
	 * While this count is above zero, the page's sort events are held back.
	 */
	private int doNotFireCount;

	static long getGeneration(PageSortController controller)
	{
		return controller.generation;
	}

	static void setGeneration(PageSortController controller, long generation)
	{
		controller.generation = generation;
	}

	/**
	 * The clearing of the generation has run: unless a later generation has begun since, the page
	 * is left with no sort.
	 */
	static void finishClearing(PageSortController controller, long generation)
	{
		// A clearing from an older generation is ignored, so it cannot undo a sort begun after it.
		if (controller.generation == generation && controller.page != null)
			controller.page.setRootNode(null);
	}

	static void setCancelOperation(PageSortController controller, boolean cancel)
	{
		controller.cancelOperation = cancel;
	}

	/** Adds the delta to the count of resets holding back events; it never goes below zero. */
	static void updateDoNotFireCount(PageSortController controller, int delta)
	{
		// Extra releases cannot go below zero; a count of 1 with a delta of -3 gives 0.
		controller.doNotFireCount = Math.max(0, controller.doNotFireCount + delta);
	}

	static void setPage(PageSortController controller, SortModel page)
	{
		controller.page = page;
	}

	/**
	 * The rows of a page sort have come: unless the operation was cancelled, the page shows them in
	 * that order (SORT) or in its natural order (NONE).
	 */
	static void onSortResult(PageSortController controller, PageSorter.PageSortingMode mode, jtable.basic.RowList rows)
	{
		// A cancelled operation or a missing page drops the result.
		if (controller.cancelOperation || controller.page == null)
			return;
		if (mode == PageSorter.PageSortingMode.SORT)
			controller.page.setRootNode(new SortComparator(new ListOrder(rows)));
		else
			controller.page.setRootNode(null);
	}

	/** Orders rows as they stand in the list; rows not in it come last. */
	private static class ListOrder implements java.util.Comparator
	{
		private final jtable.basic.RowList rows;

		ListOrder(jtable.basic.RowList rows)
		{
			this.rows = rows;
		}

		public int compare(Object row1, Object row2)
		{
			// Integer.compare avoids the overflow that subtracting MAX_VALUE could cause.
			return Integer.compare(indexOf(row1), indexOf(row2));
		}

		private int indexOf(Object row)
		{
			int index = rows.indexOf(row);
			// Rows not in the list take MAX_VALUE, so they sort after every listed row and equal
			// to each other.
			return index < 0 ? Integer.MAX_VALUE : index;
		}
	}
}
