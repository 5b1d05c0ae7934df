package jclient.popup;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Shows the button bar above the popup menu once the menu is on screen, and takes it away with the
 * menu.
 */
class MenuVisibilityListener implements PopupMenuListener
{
	final PopupButtonBar owner;

	MenuVisibilityListener(PopupButtonBar owner)
	{
		this.owner = owner;
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
		PopupButtonBar.setClosing(owner, false);
		// Deferred so that the menu is on screen before the bar is placed. The null check keeps a
		// second window from opening.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				if (PopupButtonBar.getWindow(owner) == null)
				{
					PopupButtonBar.showWindowOf(owner);
				}
			}
		});
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
		// The window goes away with the menu, before the closing flag is set.
		PopupButtonBar.disposeWindowOf(owner);
		PopupButtonBar.setClosing(owner, true);
	}

	public void popupMenuCanceled(PopupMenuEvent e)
	{
		// Cancelling tears down the same way as closing.
		popupMenuWillBecomeInvisible(e);
	}
}
