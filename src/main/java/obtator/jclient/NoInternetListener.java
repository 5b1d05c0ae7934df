/*
 * Calls the owning window's onNoInternet on every action event, without reading the event.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoInternetListener implements ActionListener {
    final MainWindow owner;

    NoInternetListener(MainWindow mainWindow) {
        this.owner = mainWindow;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.onNoInternet();
    }
}
