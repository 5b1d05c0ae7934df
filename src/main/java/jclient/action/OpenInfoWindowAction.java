/*
 * Shows the menu's info window, creating it on first use from the current login's user name,
 * account id and server name.
 */
package jclient.action;

import java.awt.event.ActionEvent;

import veldaren.InfoWindow;

import trader.action.TraderAction;
import trader.common.tag.Tag;

class OpenInfoWindowAction extends TraderAction {
    final MainMenu menu;

    OpenInfoWindowAction(MainMenu mainMenu, Tag tag) {
        super(tag);
        menu = mainMenu;
    }

    @Override
    public void performAction(ActionEvent event) {
        InfoWindow infoWindow = MainMenu.getInfoWindow(menu);
        if (BaseMenu.flag == 0) {
            // The window is stored on the menu once. Later calls reuse it with the login details
            // from when it was created.
            if (infoWindow == null) {
                MainMenu.setInfoWindow(menu, new InfoWindow(getContext().getMainFrame(), getContext().getLoginInfo().getUserName(), getContext().getLoginInfo().getAccountId(), getContext().getLoginInfo().getServerName()));
            }
            infoWindow = MainMenu.getInfoWindow(menu);
        }
        infoWindow.setVisible(true);
    }
}
