package jclient.action.ui2menu;

import jclient.ClientContext;
import jclient.TablePage;

/**
 * Enables the Edit menu's row items only while the current page can be edited; copy and the
 * description need a page only.
 */
class EditMenuRefresher implements MenuStateRefresher
{
	final EditMenu menu;

	EditMenuRefresher(EditMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public void update(ClientContext clientContext)
	{
		// Nothing to update before buildMenu has created the items.
		if (EditMenu.getCutItem(menu) == null) return;
		// The page whose state decides the items is the one getRowFilter returns.
		TablePage page = clientContext.getRowFilter();
		boolean hasPage = page != null;
		// A busy or read-only page disables every item that changes rows.
		boolean editable = hasPage && !page.isBusy() && !page.isReadOnly();
		EditMenu.getCutItem(menu).setEnabled(editable);
		// Copy and the description only read the page, so having a page is enough.
		EditMenu.getCopyItem(menu).setEnabled(hasPage);
		EditMenu.getPasteItem(menu).setEnabled(editable);
		EditMenu.getInsertRowItem(menu).setEnabled(editable);
		EditMenu.getCancelItem(menu).setEnabled(editable);
		EditMenu.getShowDescriptionItem(menu).setEnabled(hasPage);
	}
}
