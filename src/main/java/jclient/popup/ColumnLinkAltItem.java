package jclient.popup;

import jcolumn.Column;
import jcolumn.Columns;

/**
 * Unlinks the current page's main column; shown while the page has one other than the clicked one.
 */
public class ColumnLinkAltItem extends ColumnLinkItem
{
	public ColumnLinkAltItem()
	{
		super("Clear_Main_Column");
	}

	@Override
	public void update(Column column)
	{
		Columns columns = pageColumns();
		// Shown only while a main column is set and its id differs from the clicked column's.
		setVisible(column != null && columns != null && columns.getMainColumn() != null && columns.getMainColumn().getId() != column.getId());
		// Never shown checked.
		setSelected(false);
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		// -1 clears the main column, as unchecking the link item does.
		pageColumns().setMainColumn(-1);
	}
}
