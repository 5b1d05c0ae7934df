package jclient.action;

import javax.swing.event.MenuEvent;

import veldaren.MenuAdapter;

/**
 * Refreshes the owning action's state each time its menu is opened.
 */
class MenuSelectionListener extends MenuAdapter {
    final BaseAction owner;

    MenuSelectionListener(BaseAction baseAction) {
        owner = baseAction;
    }

    @Override
    public void menuSelected(MenuEvent menuEvent) {
        this.owner.update();
    }
}
