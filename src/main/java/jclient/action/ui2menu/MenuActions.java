package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientContext;

import trader.action.TraderAction;
import trader.common.tag.Tag;
import trader.tab.DetachedPage;

/**
 * Menu actions shared with controls outside the menu bar.
 */
public final class MenuActions
{
	/**
	 * No instances; only the static factory is used.
	 */
	private MenuActions()
	{
	}

	/**
	 * The workspace combo's action item: opens the layout manager of the main window.
	 */
	public static TraderAction createPageAction(final ClientContext clientContext, DetachedPage page)
	{
		return new TraderAction(new Tag("Layout")) { //$NON-NLS-1$
			@Override
			public void performAction(ActionEvent event)
			{
				// The main frame is looked up when the action runs, not when it is made.
				clientContext.getMainFrame().onLayout();
			}
		};
	}
}
