package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Edit menu Paste: pastes the copied ticker rows into the current page.
 */
class PasteCommand extends AbstractAction
{
	final ClientContext2 owner;

	PasteCommand(Tag tag, ClientContext2 owner)
	{
		// A plain Swing action named by the tag's text, with no help category attached.
		super(tag.text());
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The paste itself is done by EditMenu for the given window.
		EditMenu.pasteAction(owner);
	}
}
