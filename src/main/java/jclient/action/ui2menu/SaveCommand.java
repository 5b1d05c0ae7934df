package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientContext;

import jhelp.HelpCategory;

import belvalio.Settings;

import trader.action.WindowAction;
import trader.common.tag.Tag;
import trader.tab.DetachedPage;

/**
 * Settings menu Save: writes the settings back to the settings file they are read from.
 */
class SaveCommand extends WindowAction
{
	final DetachedPage parent;

	SaveCommand(Tag tag, HelpCategory spec, DetachedPage parent)
	{
		super(tag);
		this.parent = parent;
	}

	public void perform(ActionEvent e)
	{
		ClientContext clientContext = ClientContext.getInstance();
		// A fixed file name, the settings directory plus Settings.ROOT and ".xml", with no file
		// chooser; the global client is used, not a passed-in owner.
		clientContext.saveSettingsAs(clientContext.getSettingsDir() + Settings.ROOT + ".xml"); //$NON-NLS-1$
	}
}
