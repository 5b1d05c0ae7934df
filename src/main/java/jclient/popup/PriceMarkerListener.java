package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * After the alternate price marker is chosen, the menu's table draws its prices again.
 */
public class PriceMarkerListener implements ActionListener
{
	final ColumnHeaderPopupMenu menu;

	PriceMarkerListener(ColumnHeaderPopupMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The table is read at click time. A table that is not an AWT component, or is null, is
		// not repainted.
		if (menu.getTable() instanceof java.awt.Component) {
			((java.awt.Component) menu.getTable()).repaint();
		}
	}
}
