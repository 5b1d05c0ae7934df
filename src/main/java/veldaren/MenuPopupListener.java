package veldaren;

import javax.swing.event.PopupMenuEvent;

import jutils.Log;

/**
 * Class to handle menu popup events.
 */
class MenuPopupListener extends PopupListenerBase {
    final OrderTypeCombo menu;

    MenuPopupListener(OrderTypeCombo menu) {
        this.menu = menu;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {

        // defer building the popup content
        Log.runLater(new PopupShowTask(this));
    }

}
