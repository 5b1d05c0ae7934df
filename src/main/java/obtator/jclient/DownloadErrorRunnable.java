/*
 * Asks the user, through a localized OK/Cancel dialog over the login panel, how to handle a
 * download error, then either retries the pending items through DownloadManager or ends the
 * process.
 */
package obtator.jclient;


import javax.swing.JOptionPane;

import obtator.download.DownloadManager;
import obtator.download.util.DownloadItem;
import obtator.ji18n.I18n;

class DownloadErrorRunnable implements Runnable {
    final LoginConnection owner;

    DownloadErrorRunnable(LoginConnection loginController) {
        this.owner = loginController;
    }

    // On confirmation every pending download is retried, otherwise the application exits
    @Override
    public void run() {
        boolean guard = MainWindow.guard;
        String message = I18n.get("Obtator_download_error");
        int choice = JOptionPane.showConfirmDialog(this.owner.panel, message, "", JOptionPane.OK_CANCEL_OPTION);
        if (!guard) {
            if (choice == JOptionPane.OK_OPTION) {
                for (DownloadItem item : DownloadManager.getInstance().getPendingItems()) {
                    DownloadManager.getInstance().retry(item.getId());
                    if (guard) {
                        return;
                    }
                }
                return;
            }
            // Any answer other than OK, including closing the dialog, becomes exit status 1 before
            // System.exit is called.
            choice = 1;
        }
        System.exit(choice);
    }
}
