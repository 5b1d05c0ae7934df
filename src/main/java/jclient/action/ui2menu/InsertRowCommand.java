package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Edit menu Insert Row: inserts a blank row into the current page.
 */
class InsertRowCommand extends AbstractAction
{
	final ClientContext2 owner;

	InsertRowCommand(Tag tag, ClientContext2 owner)
	{
		super(tag.text());
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The label comes from the tag. EditMenu inserts the row into this window's current page.
		EditMenu.insertRowAction(owner);
	}
}
