package obtator.jclient;

import obtator.feature.welcome.WelcomeFeature;

class LoginRunnable implements Runnable {
    final boolean showWindow;
    final LoginController owner;

    LoginRunnable(LoginController loginController, boolean showWindow) {
        this.owner = loginController;
        this.showWindow = showWindow;
    }

    @Override
    public void run() {
        boolean guard = MainWindow.guard;
        if (!guard) {
            if (this.showWindow) {
                if (LoginController.getSession(this.owner) != null) {
                    if (LoginController.getSessionForCheck(this.owner).isActive()) {
                        LoginController.getSessionForUpdate(this.owner).setActive(false);
                        return;
                    }
                }
                this.owner.frame.setVisible(true);
            }
            WelcomeFeature.finish();
        }
        this.owner.frame.setInputEnabled(true);
    }
}
