package obtator.jclient;

class ShowMessageRunnable implements Runnable {
    final String message;
    final LoginController owner;

    ShowMessageRunnable(LoginController loginController, String message) {
        this.owner = loginController;
        this.message = message;
    }

    @Override
    public void run() {
        LoginFrame.showMessage(this.owner.frame, this.message);
    }
}
