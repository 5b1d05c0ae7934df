/*
 * Finishes a login step on the login panel: it shows the panel when asked to, ends the welcome
 * feature and re-enables input.
 */
package obtator.jclient;

import obtator.feature.welcome.WelcomeFeature;

class LoginRunnable implements Runnable {
    final boolean showWindow;
    final LoginConnection owner;

    LoginRunnable(LoginConnection loginController, boolean showWindow) {
        this.owner = loginController;
        this.showWindow = showWindow;
    }

    @Override
    public void run() {
        boolean guard = MainWindow.guard;
        if (!guard) {
            if (this.showWindow) {
                if (LoginConnection.controlOf(this.owner) != null) {
                    // If an active control exists it is deactivated instead and the method returns
                    // early, so the panel stays hidden, WelcomeFeature.finish is skipped and input
                    // is not re-enabled.
                    if (LoginConnection.controlFor(this.owner).isActive()) {
                        LoginConnection.currentControl(this.owner).setActive(false);
                        return;
                    }
                }
                this.owner.panel.setVisible(true);
            }
            WelcomeFeature.finish();
        }
        this.owner.panel.setInputEnabled(true);
    }
}
