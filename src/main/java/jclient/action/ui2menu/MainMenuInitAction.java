/*
 * Main menu action that runs init from its constructor, so it registers immediately.
 */
package jclient.action.ui2menu;

import jclient.ClientContext2;

public class MainMenuInitAction extends MainMenuAction {

    public MainMenuInitAction(ClientContext2 clientCtx) {
        super(clientCtx);
        init();
    }

}
