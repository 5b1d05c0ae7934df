/*
 * Import-Export menu action whose perform passes the stored client context and detached page to
 * ImportExportMenu.exportTickersAction.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientContext;

import jhelp.HelpCategory;

import trader.action.WindowAction;
import trader.common.tag.Tag;
import trader.tab.DetachedPage;

/**
 * Import-Export menu item that exports the current page's tickers to a file.
 */
class ExportTickersCommand extends WindowAction
{
	final ClientContext owner;
	final DetachedPage parent;

	ExportTickersCommand(Tag tag, HelpCategory spec, ClientContext owner, DetachedPage parent)
	{
		// The help category is accepted but not kept; only the tag reaches the base action.
		super(tag);
		this.owner = owner;
		this.parent = parent;
	}

	public void perform(ActionEvent e)
	{
		ImportExportMenu.exportTickersAction(owner, parent);
	}
}
