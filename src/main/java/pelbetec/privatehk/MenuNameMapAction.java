/*
 * Walks every registered menu except dynamic ones and prints each item's text and name to the
 * target. Items whose name is null or equals the default location tag value are flagged.
 */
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
    public void execute( ClientContext context, Component component) throws HotkeyPluginException {
		MenuRegistry registry = getClientContext().getMenuManager().getMenuRegistry();
		getTarget().println("<<<<<<GENERATING MENU NAME MAP>>>>>>"); //$NON-NLS-1$

		for (Object menuEntry : registry.getMenus()) {
			BaseMenu menu = (BaseMenu) menuEntry;
			if (DynamicMenu.class.isInstance(menu)) {
				continue;
			}
			getTarget().println("Processing " + menu.getText() + ": " + menu.getName());
			int index = 0;
			// getItemCount is read on each pass. The index advances after the try block, so an
			// item that throws is reported and skipped rather than ending the walk.
			while (index < menu.getItemCount()) {
				try {
					JMenuItem item = menu.getItem(index);
					// Null slots, titled items and selector items are left out of the listing
					// entirely, so they are never flagged as unnamed.
					if ((item != null) && (!(item instanceof TitledMenuItem)) && (!(item instanceof SelectorMenuItem))) {
						getTarget().println("\t" + item.getText() + ": " + item.getName());
						if (item.getName() == null || DefaultLocationTag.DEFAULT.getValue().equals(item.getName())) {
							getTarget().println("Menu Item " + item.getText() + " does not have name set");
						}
					}
				} catch (Exception exc) {
					getTarget().println("Skipped an item while processing: " + menu.getText());
				}
				index++;
			}
		}
		getTarget().println("<<<<<<FINISHED GENERATING MENU NAME MAP>>>>>>"); //$NON-NLS-1$
	}

}
