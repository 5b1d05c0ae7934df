/*
 * When the menu is selected, it refreshes the owning action's state so the item shows it before it
 * appears.
 */
package jclient.action;

import javax.swing.event.MenuEvent;

import veldaren.MenuListenerAdapter;

class MenuSelectionListener extends MenuListenerAdapter {
    final BaseAction owner;

    MenuSelectionListener(BaseAction baseAction) {
        owner = baseAction;
    }

    @Override
    public void menuSelected(MenuEvent menuEvent) {
        this.owner.refreshState();
    }
}
