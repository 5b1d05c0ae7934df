/*
 * Handles the popup's account button: asks the session access to open the account application
 * page, then disposes the owning popup.
 */
package feature.demo;

import java.awt.event.ActionEvent;

import trader.common.SiteLink;

import obtator.trader.action.ActionBase;

/**
 * Opens the account application page and closes the popup.
 */
class OpenAccountAction extends ActionBase {
    final PopupWindow owner;

    OpenAccountAction(PopupWindow owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        PopupWindow.getSessionAccess().openUrl(SiteLink.OPEN_ACCOUNT.url());
        // The popup closes only after the page has been asked for.
        owner.dispose();
    }
}
