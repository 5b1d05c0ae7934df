/*
 * Swing action labelled with the tag's text; actionPerformed passes the stored client context and
 * detached page to EditMenu.notifyTickerDialog.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jclient.ClientContext;
import trader.tab.DetachedPage;

import trader.common.tag.Tag;

/**
 * Edit menu Show Description: sends the page's ticker for its description.
 */
class ShowDescriptionCommand extends AbstractAction
{
	final ClientContext owner;
	final DetachedPage parent;

	ShowDescriptionCommand(Tag tag, ClientContext owner, DetachedPage parent)
	{
		super(tag.text());
		this.owner = owner;
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		EditMenu.notifyTickerDialog(owner, parent);
	}
}
