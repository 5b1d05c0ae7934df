/*
 * When the menu opens, the check item's selection is synced to the display setting isFlagEnabled.
 */
package jclient.action;

import javax.swing.event.MenuEvent;

import jclient.ClientContext;
import jclient.action.ui2menu.FlagMenu;

import veldaren.MenuAdapter;

class MenuCheckListener extends MenuAdapter {
    final FlagMenu owner;

    MenuCheckListener(FlagMenu flagMenu) {
        owner = flagMenu;
    }

    @Override
    public void menuSelected(MenuEvent menuEvent) {
        FlagMenu.getCheckItem(this.owner).setSelected(ClientContext.instance().getSettings().getDisplaySettings().isFlagEnabled());
    }
}
