package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Edit menu Cancel item: deletes the selected rows of the current page.
 */
class DeleteRowsCommand extends AbstractAction
{
	final ClientContext2 owner;

	DeleteRowsCommand(Tag tag, ClientContext2 owner)
	{
		super(tag.text());
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The event is not read; EditMenu does the deletion for the owner.
		EditMenu.deleteRowsAction(owner);
	}
}
