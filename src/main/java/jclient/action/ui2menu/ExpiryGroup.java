package jclient.action.ui2menu;

import jclient.ClientContext;

/**
 * Enables the Snapshot menu's items only while a page is current, whose selected contract they
 * show.
 */
class ExpiryGroup implements OptionChain
{
	final SnapshotMenu menu;

	ExpiryGroup(SnapshotMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public void update(ClientContext clientContext)
	{
		// A null row filter means no page is current. Unlike the Edit menu, busy or read-only
		// pages still enable both items.
		boolean hasPage = clientContext.getRowFilter() != null;
		SnapshotMenu.getFirstItemOf(menu).setEnabled(hasPage);
		SnapshotMenu.getSecondItemOf(menu).setEnabled(hasPage);
	}
}
