/*
 * Button action that opens the site's close page through the client session, then disposes of the
 * popup window that owns it.
 */
package feature.demo;

import java.awt.event.ActionEvent;

import trader.common.SiteLink;

import obtator.trader.action.ActionBase;

class CloseAction extends ActionBase {
    final PopupWindow owner;

    CloseAction(PopupWindow owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        PopupWindow.getSessionAccess().openUrl(SiteLink.CLOSE_PAGE.url());
        owner.dispose();
    }
}
