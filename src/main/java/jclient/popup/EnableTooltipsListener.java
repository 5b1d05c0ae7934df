package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enable tooltips item of the column header menu: turns the column tooltips on.
 */
public class EnableTooltipsListener implements ActionListener
{
	final ColumnHeaderPopupMenu menu;

	EnableTooltipsListener(ColumnHeaderPopupMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Only turns the tips on; this item never turns them off.
		menu.getClient().getSettings().getUISettings().setColumnTips(true);
	}
}
