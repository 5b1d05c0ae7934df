/*
 * Context menu for the toolbar, rebuilt every time it opens. The remove-item, remove-separator and
 * configure entries come first, followed by any entries the clicked item contributes. The two
 * remove entries are then updated from the mouse event before the base class finishes preparing
 * the popup.
 */
package jtoolbar;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import jclient.ClientContext;
import jclient.popup.PopupMenuBase;

import ji18n.Language;

class ToolbarPopupMenu extends PopupMenuBase {
	private final RemoveItemMenuItem itemsMenu;
	private final RemoveSeparatorMenuItem groupsMenu;
	private final JMenuItem configureMenuItem;
    final JtsToolbar toolbar;
	
	public ToolbarPopupMenu(JtsToolbar toolbar, ClientContext clientContext) {
	    this.toolbar = toolbar;
	    itemsMenu = new RemoveItemMenuItem(this.toolbar);
	    groupsMenu = new RemoveSeparatorMenuItem(this.toolbar);
	    configureMenuItem = new ToolbarAction(this, Language.get("configure_toolbar_Txt"), toolbar, clientContext).createMenuItem();
	}
	
	@Override
	protected void preparePopup(MouseEvent event) {
		// Clearing first stops entries from piling up across openings, since the same menu items
		// are added again each time.
		getPopupMenu().removeAll();

		addMenuItem(itemsMenu);
		addMenuItem(groupsMenu);
		addMenuItem(configureMenuItem);
		
        ToolbarItem item = toolbar.itemAt(event);

        if (item != null)
            item.addToPopup(this);

		itemsMenu.updateItem(event);
		groupsMenu.updateItem(event);
		
		super.preparePopup(event);
	}
}
