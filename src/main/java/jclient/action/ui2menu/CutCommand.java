package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Edit menu Cut: cuts the selected ticker rows of the current page.
 */
class CutCommand extends AbstractAction
{
	final ClientContext2 owner;

	CutCommand(Tag tag, ClientContext2 owner)
	{
		super(tag.text());
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The label comes from the tag. EditMenu cuts from this window's current page.
		EditMenu.cutPageTicker(owner);
	}
}
