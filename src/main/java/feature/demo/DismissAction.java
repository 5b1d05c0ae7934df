package feature.demo;

import java.awt.event.ActionEvent;

import obtator.trader.action.ActionBase;

/**
 * The close mark in the popup's corner: closes the popup alone, opening no page.
 */
class DismissAction extends ActionBase {
    final PopupWindow owner;

    DismissAction(PopupWindow owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Disposes only the popup window; no page or link is opened.
        owner.dispose();
    }
}
