/*
 * Menu action that shows the help window through the HelpManager singleton, calling show(true).
 */
package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpManager;

import trader.action.TraderAction;
import trader.common.tag.Tag;

class ShowHelpAction extends TraderAction {
    final MainMenu menu;

    ShowHelpAction(MainMenu mainMenu, Tag tag) {
        super(tag);
        menu = mainMenu;
    }

    @Override
    public void performAction(ActionEvent event) {
        HelpManager.getInstance().show(true);
    }
}
