/*
 * Shows a localized error dialog over the login panel for a fatal download error; unlike
 * DownloadErrorRunnable it offers no retry and does not exit.
 */
package obtator.jclient;

import javax.swing.JOptionPane;

import obtator.ji18n.I18n;

class FatalDownloadRunnable implements Runnable {
    final LoginConnection owner;

    FatalDownloadRunnable(LoginConnection loginController) {
        this.owner = loginController;
    }

    @Override
    public void run() {
        String message = I18n.get("Obtator_fatal_download_error");
        JOptionPane.showMessageDialog(this.owner.panel, message, "", JOptionPane.ERROR_MESSAGE);
    }
}
