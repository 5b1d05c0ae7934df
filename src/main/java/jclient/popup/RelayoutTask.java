package jclient.popup;

import javax.swing.JPopupMenu;

/**
 * Lays the shown popup menu out again at its new size, and its button bar with it.
 */
class RelayoutTask implements Runnable
{
	final PopupButtonBar owner;

	RelayoutTask(PopupButtonBar owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		JPopupMenu menu = PopupButtonBar.getPopupMenu(owner);
		// The task runs later; a menu that has closed since then is left alone.
		if (menu.isShowing())
		{
			menu.pack();
			owner.updateContents();
		}
	}
}
