package jclient.popup;

/**
 * Copies the clicked column's header and values of the current page's rows to the clipboard.
 */
public class ColumnCopyAltItem extends ColumnCopyItem
{
	public ColumnCopyAltItem()
	{
		// The same copy, with the column's header as the first line.
		super("Copy_Column_With_Header", true);
	}
}
