package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enable sorting item of the column header menu: a click on a column header sorts by the column.
 */
public class EnableSortingListener implements ActionListener
{
	final ColumnHeaderPopupMenu menu;

	EnableSortingListener(ColumnHeaderPopupMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Counterpart of QuoteMatrixColumn, which sets the same setting to false.
		menu.getClient().getSettings().getDisplaySettings().setColumnClickSorting(true);
	}
}
