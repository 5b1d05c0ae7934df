package jclient.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

/**
 * The mouse on the button bar: entering it leaves the popup menu open with no item or submenu
 * selected, so the bar's buttons take the clicks.
 */
class ButtonMouseHandler extends MouseAdapter
{
	final PopupButtonBar owner;

	ButtonMouseHandler(PopupButtonBar owner)
	{
		this.owner = owner;
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
		// Only while the popup shows; selecting the popup alone drops any armed item and closes
		// open submenus.
		if (PopupButtonBar.getPopupMenu(owner).isVisible())
		{
			MenuSelectionManager.defaultManager().setSelectedPath(new MenuElement[] {PopupButtonBar.getPopupMenu(owner)});
		}
	}
}
