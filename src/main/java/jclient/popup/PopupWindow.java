package jclient.popup;

import java.awt.Window;

import javax.swing.JWindow;

/**
 * The window of a popup menu's button bar, owned by the window the menu opened over. It takes no
 * focus, so the menu keeps it.
 */
class PopupWindow extends JWindow
{
	final PopupButtonBar owner;

	PopupWindow(PopupButtonBar owner, Window parent)
	{
		super(parent);
		this.owner = owner;
		// Keeps focus with the popup menu while the bar's window shows.
		setFocusableWindowState(false);
	}
}
