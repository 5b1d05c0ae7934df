/*
 * When a popup is about to show, and a refresh is pending or forced and the controller is ready,
 * hooks a fresh RefreshingPopupListener onto the selector's popup menu.
 */
package feature.selector.menu;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class ItemPopupListener implements PopupMenuListener {
	
	final MenuController owner;

	public ItemPopupListener(MenuController controller) {
        this.owner = controller;
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {	
		
		if ((MenuController.isRefreshRequested() || MenuController.alwaysRefresh) && MenuController.isReady(owner)) {
			MenuController.storeSelector(owner, MenuController.getSelector(owner));
			JPopupMenu popupMenu = (JPopupMenu) MenuController.getSelector(owner).getMenu();
			MenuController.setPopupListener(owner, new RefreshingPopupListener(owner));
			popupMenu.addPopupMenuListener(MenuController.getPopupListener(owner));
			// Clearing the shared flag stops later showings from adding more listeners, unless a
			// new refresh is requested or alwaysRefresh is set.
			MenuController.setRefreshRequested(false);
		}
	}
}
