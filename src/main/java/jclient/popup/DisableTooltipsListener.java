package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Disable tooltips item of the column header menu: turns the column tooltips off.
 */
public class DisableTooltipsListener implements ActionListener
{
	final ColumnHeaderPopupMenu menu;

	DisableTooltipsListener(ColumnHeaderPopupMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Counterpart of Config, which sets this same setting to true.
		menu.getClient().getSettings().getUISettings().setColumnTips(false);
	}
}
