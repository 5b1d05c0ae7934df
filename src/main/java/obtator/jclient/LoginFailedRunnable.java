/*
 * Reports a failed login on the login panel with the localized failure text, " - " and the given
 * message, then re-enables the panel's input and calls its reset for a failed login.
 */
package obtator.jclient;

import obtator.ji18n.I18n;
import obtator.jutils.Dialogs;

class LoginFailedRunnable implements Runnable {
    final String message;
    final LoginConnection owner;

    LoginFailedRunnable(LoginConnection loginController, String message) {
        this.owner = loginController;
        this.message = message;
    }

    @Override
    public void run() {
        Dialogs.showError(this.owner.panel, I18n.get("Login_failed") + " - " + this.message, I18n.get("Login_Error"));
        this.owner.panel.setInputEnabled(true);
        this.owner.panel.resetAfterFailedLogin();
    }
}
