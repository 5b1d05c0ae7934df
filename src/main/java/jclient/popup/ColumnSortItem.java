package jclient.popup;

/**
 * Sorts the current page's rows by the clicked column, descending.
 */
public class ColumnSortItem extends ClickSortItem
{
	public ColumnSortItem()
	{
		// false gives the descending sort this item offers.
		super("Sort_Descending", false);
	}
}
