package jclient.action;

import java.awt.event.ActionEvent;

import jutils.FilterNode;
import jutils.Log;

import trader.action.TraderAction;

import obtator.trader.common.Browser;

/**
 * Logs and opens the node's URL in a browser; the main menu is only stored.
 */
class LaunchBrowserAction extends TraderAction {
    final FilterNode item;
    final MainMenu menu;

    LaunchBrowserAction(MainMenu mainMenu, String text, FilterNode link) {
        super(text);
        menu = mainMenu;
        item = link;
    }

    @Override
    public void performAction(ActionEvent event) {
        Log.info("launching browser for [" + item.getUrl() + "]");
        Browser.launch(item.getUrl());
    }
}
