package pelbetec.privatehk;

import java.awt.Component;

import javax.swing.JMenuItem;

import feature.selector.menu.SelectorMenuItem;
import jclient.ClientContext;
import jclient.action.BaseMenu;
import jclient.action.DynamicMenu;
import jclient.action.MenuRegistry;
import pelbetec.HotkeyPluginException;
import veldaren.menu.TitledMenuItem;
import trader.common.tag.DefaultLocationTag;

/**
 * Lists every menu and menu item with its name and reports items that have no name set.
 */
class MenuNameMapAction extends PrivateHotkeyAction {
	final SimulationMgr parent;

	MenuNameMapAction(SimulationMgr parent, String description) {
		super(description);
		this.parent = parent;
	}

	@Override
    public void execute( ClientContext paramTwsContext, Component paramComponent) throws HotkeyPluginException {
		MenuRegistry localMenuRegistry = getClientContext().getMenuManager().getMenuRegistry();
		getTarget().println("<<<<<<GENERATING MENU NAME MAP>>>>>>"); //$NON-NLS-1$

		// Dynamic menus are skipped entirely, so neither their names nor their items are reported.
		for (Object localMenu : localMenuRegistry.getMenus()) {
			BaseMenu localJMenuItem = (BaseMenu) localMenu;
			if (DynamicMenu.class.isInstance(localJMenuItem)) {
				continue;
			}
			getTarget().println("Processing " + localJMenuItem.getText() + ": " + localJMenuItem.getName());
			int j = 0;
			// getItemCount is re-read on every pass, so the loop follows the menu's current size
			// rather than a snapshot.
			while (j < localJMenuItem.getItemCount()) {
				try {
					JMenuItem localJMenuItem2 = localJMenuItem.getItem(j);
					// Null entries, titled items and selector items are left out of both the
					// listing and the missing-name report.
					if ((localJMenuItem2 != null) && (!(localJMenuItem2 instanceof TitledMenuItem)) && (!(localJMenuItem2 instanceof SelectorMenuItem))) {
						getTarget().println("\t" + localJMenuItem2.getText() + ": " + localJMenuItem2.getName());
						// A name equal to the default location tag value counts as unset, the same
						// as null.
						if (localJMenuItem2.getName() == null || DefaultLocationTag.DEFAULT.getValue().equals(localJMenuItem2.getName())) {
							getTarget().println("Menu Item " + localJMenuItem2.getText() + " does not have name set");
						}
					}
				} catch (Exception exc) {
					getTarget().println("Skipped an item while processing: " + localJMenuItem.getText());
				}
				j++;
			}
		}
		getTarget().println("<<<<<<FINISHED GENERATING MENU NAME MAP>>>>>>"); //$NON-NLS-1$
	}

}
