/*
 * Runnable that passes its stored message and the controller's login panel to
 * LoginFrame.showMessage.
 */
package obtator.jclient;

class ShowMessageRunnable implements Runnable {
    final String message;
    final LoginConnection owner;

    ShowMessageRunnable(LoginConnection loginController, String message) {
        this.owner = loginController;
        this.message = message;
    }

    @Override
    public void run() {
        LoginFrame.showMessage(this.owner.panel, this.message);
    }
}
