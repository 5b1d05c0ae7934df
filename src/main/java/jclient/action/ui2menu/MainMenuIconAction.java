/*
 * Main menu action that differs only by supplying the shared main-menu icon for display.
 */
package jclient.action.ui2menu;

import javax.swing.Icon;

import jclient.ClientContext2;

import trader.common.Icons;

public class MainMenuIconAction extends MainMenuAction {

    public MainMenuIconAction(ClientContext2 clientCtx) {
        super(clientCtx);
    }

    @Override
    public Icon getIcon() {
        return Icons.MAIN_MENU.getIcon();
    }

}
