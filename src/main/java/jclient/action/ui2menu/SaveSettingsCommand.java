package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientContext;

import jhelp.HelpCategory;

import trader.action.WindowAction;
import trader.common.tag.Tag;
import trader.tab.DetachedPage;

/**
 * Settings menu item that saves the settings under a chosen file name.
 */
class SaveSettingsCommand extends WindowAction
{
	final ClientContext owner;
	final DetachedPage parent;

	SaveSettingsCommand(Tag tag, HelpCategory spec, ClientContext owner, DetachedPage parent)
	{
		super(tag);
		this.owner = owner;
		this.parent = parent;
	}

	public void perform(ActionEvent e)
	{
		// Choosing the name and writing the file are done by SettingsMenu; this item passes its
		// window and page.
		SettingsMenu.saveSettingsAsAction(owner, parent);
	}
}
