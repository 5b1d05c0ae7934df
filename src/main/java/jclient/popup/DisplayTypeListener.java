package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A display type item chosen: the setting takes its display type.
 */
public class DisplayTypeListener implements ActionListener
{
	final DisplayTypeRadioItem item;

	DisplayTypeListener(DisplayTypeRadioItem item)
	{
		this.item = item;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The settings and display type are read through the item's accessors at click time.
		DisplayTypeRadioItem.settingsOf(item).setDisplayType(DisplayTypeRadioItem.displayTypeOf(item));
	}
}
