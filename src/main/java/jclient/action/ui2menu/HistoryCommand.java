package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientContext;

import jhelp.HelpCategory;

import trader.action.WindowAction;
import trader.common.tag.Tag;
import trader.tab.DetachedPage;

/**
 * Settings menu item that opens a saved settings file and applies it.
 */
class HistoryCommand extends WindowAction
{
	final ClientContext owner;
	final DetachedPage parent;

	/**
	 * Only the tag reaches the superclass; the owner and page are kept for the open call.
	 */
	HistoryCommand(Tag tag, HelpCategory spec, ClientContext owner, DetachedPage parent)
	{
		super(tag);
		this.owner = owner;
		this.parent = parent;
	}

	public void perform(ActionEvent e)
	{
		// Opening and applying the file is done by SettingsMenu; this item passes its window and
		// page.
		SettingsMenu.openSettingsAction(owner, parent);
	}
}
