package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Disable sorting item of the column header menu: a click on a column header no longer sorts.
 */
public class QuoteMatrixColumn implements ActionListener
{
	final ColumnHeaderPopupMenu menu;

	QuoteMatrixColumn(ColumnHeaderPopupMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Counterpart of EnableSortingListener, which sets the same setting back to true.
		menu.getClient().getSettings().getDisplaySettings().setColumnClickSorting(false);
	}
}
