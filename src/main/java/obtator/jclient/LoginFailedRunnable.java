package obtator.jclient;

import obtator.ji18n.I18n;
import obtator.jutils.Dialogs;

class LoginFailedRunnable implements Runnable {
    final String message;
    final LoginController owner;

    LoginFailedRunnable(LoginController loginController, String message) {
        this.owner = loginController;
        this.message = message;
    }

    @Override
    public void run() {
        Dialogs.showError(this.owner.frame, I18n.get("Login_failed") + " - " + this.message, I18n.get("Login_Error"));
        this.owner.frame.setInputEnabled(true);
        this.owner.frame.resetAfterFailedLogin();
    }
}
