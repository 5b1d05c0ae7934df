/*
 * Menu action that calls onTipOfTheDay on the menu's client.
 */
package jclient.action;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

class TipOfTheDayAction extends TraderAction {
    final MainMenu menu;

    TipOfTheDayAction(MainMenu mainMenu, String string) {
        super(string);
        menu = mainMenu;
    }

    @Override
    public void performAction(ActionEvent event) {
        menu.getClient().onTipOfTheDay();
    }
}
