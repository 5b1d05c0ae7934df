package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jclient.ClientContext;

import trader.common.tag.Tag;

/**
 * Edit menu Disconnect item: refreshes the views; its selector listener records the use.
 */
class DisconnectCommand extends AbstractAction
{
	final ClientContext owner;

	DisconnectCommand(Tag tag, ClientContext owner)
	{
		super(tag.text());
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The event is not read; only the context goes on to EditMenu.
		EditMenu.refreshViews(owner);
	}
}
