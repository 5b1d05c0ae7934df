/*
 * Opens a UserErrorDialog on the context's owner frame. When Log.isFeatureBlocked reports the
 * feature as blocked, it shows the not-allowed message instead.
 */
package jclient.action;

import feature.error.UserErrorDialog;

import java.awt.event.ActionEvent;

import jclient.ClientContext;

import jutils.Log;

import trader.action.TraderAction;
import trader.common.tag.Tag;
import trader.common.tag.Tags;

class ErrorDialogAction extends TraderAction {
    final MainMenu menu;

    ErrorDialogAction(MainMenu mainMenu, Tag tag, boolean enabled) {
        super(tag, enabled);
        menu = mainMenu;
    }

    @Override
    public void performAction(ActionEvent event) {
        // When BaseMenu.flag is 0, a blocked feature ends the action after the message, so the
        // dialog is not opened.
        if (Log.isFeatureBlocked()) {
            Log.showMessage(ClientContext.parentComponent(), Tags.NOT_ALLOWED.text());
            if (BaseMenu.flag == 0) {
                return;
            }
        }
        new UserErrorDialog(getContext().getOwnerFrame()).setVisible(true);
    }
}
