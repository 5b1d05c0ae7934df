/*
 * Opens an account-management URL through single sign-on. The url is matched against the action()
 * string of each SsoAction constant. A match calls that constant's viewUrl; no match logs it and
 * passes the url to SsoAction.viewUnknownActionUrl.
 */
package jclient.action;

import feature.ssoserver.SsoAction;

import java.awt.event.ActionEvent;

import jutils.Log;

import trader.action.TraderAction;

class OpenAccountLinkAction extends TraderAction {
    final String url;
    final MainMenu menu;

    OpenAccountLinkAction(MainMenu mainMenu, String text, String url) {
        super(text);
        menu = mainMenu;
        this.url = url;
    }

    @Override
    public void performAction(ActionEvent event) {
        int flag = BaseMenu.flag;
        Log.info("opening account link [" + url + "]");
        SsoAction ssoAction = null;
        SsoAction[] actions = SsoAction.values();
        // A linear scan that compares with equals, so the match is exact and case-sensitive, and
        // the first matching constant wins.
        int i = 0;
        while (i < actions.length) {
            SsoAction candidate = actions[i];
            if (flag != 0) {
                continue;
            }
            if (candidate.action().equals(url)) {
                ssoAction = candidate;
                break;
            }
            i++;
        }
        // When BaseMenu.flag is 0, a found action is viewed and the method returns. Otherwise
        // control falls through to the unknown-action path.
        if (flag != 0 || ssoAction != null) {
            ssoAction.viewUrl();
            if (flag == 0) {
                return;
            }
        }
        Log.info("Unknown account management sso action: " + url);
        SsoAction.viewUnknownActionUrl(url);
    }
}
